/*
 * Reads and writes the advancedSearchEvents object, which holds a pagination block, an optional
 * more-results flag and a list of events, each handled by its own adapter. fromJson accepts the
 * keys in any order because selectName maps each key to its index in RESPONSE_NAMES. toJson always
 * writes them in the order pageInfo, hasMoreResults, events.
 */
package app.graphql.adapter

import app.graphql.operations.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object AdvancedSearchResultAdapter : Adapter<AdvancedEventSearchQuery.AdvancedSearchEvents> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdvancedEventSearchQuery.AdvancedSearchEvents {
    var pageInfo: AdvancedEventSearchQuery.PageInfo? = null
    var hasMoreResults: Boolean? = null
    var events: List<AdvancedEventSearchQuery.Event>? = null
    // Indexes 0, 1 and 2 pick a field. Any other result, -1 once no listed key is left, breaks out
    // of the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = PaginationAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> hasMoreResults = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // list() reads a JSON array and applies the obj()-wrapped adapter to each element, so
        // every event is its own JSON object.
        2 -> events = EventAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // pageInfo and events throw through !! when missing, but hasMoreResults may stay null. For
    // example, {"pageInfo":{...},"events":[]} gives an empty event list and a null flag.
    return AdvancedEventSearchQuery.AdvancedSearchEvents(
      pageInfo = pageInfo!!,
      hasMoreResults = hasMoreResults,
      events = events!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdvancedEventSearchQuery.AdvancedSearchEvents) {
    writer.name("pageInfo")
    PaginationAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("hasMoreResults")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMoreResults)

    writer.name("events")
    EventAdapter.obj().list().toJson(writer, customScalarAdapters, value.events)
  }

  /**
   * Each position is the index matched in the when above, so reordering this list requires
   * renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "hasMoreResults", "events")
}
