/*
 * Converts the top-level data of the advanced event search between JSON and
 * AdvancedEventSearchQuery.Data. It holds one field, advancedSearchEvents, which it hands to
 * AdvancedSearchResultAdapter wrapped by obj(); that wrapper opens and closes the nested JSON
 * object around the inner adapter.
 */
package app.graphql.adapter

import app.graphql.operations.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object AdvancedSearchEventsAdapter : Adapter<AdvancedEventSearchQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdvancedEventSearchQuery.Data {
    var advancedSearchEvents: AdvancedEventSearchQuery.AdvancedSearchEvents? = null
    // Loops while the next listed name is advancedSearchEvents. selectName skips keys that are not
    // listed and returns -1 at the end of the object, which ends the loop. A repeated key
    // overwrites the earlier value.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      advancedSearchEvents = AdvancedSearchResultAdapter.obj().fromJson(reader, customScalarAdapters)
    }

    // The !! throws if the key never appeared, because the result requires this field.
    return AdvancedEventSearchQuery.Data(
      advancedSearchEvents = advancedSearchEvents!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AdvancedEventSearchQuery.Data) {
    writer.name("advancedSearchEvents")
    AdvancedSearchResultAdapter.obj().toJson(writer, customScalarAdapters, value.advancedSearchEvents)
  }

  private val RESPONSE_NAMES: List<String> = listOf("advancedSearchEvents")
}
