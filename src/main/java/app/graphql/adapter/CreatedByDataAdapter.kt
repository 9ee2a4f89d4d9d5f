/*
 * Reads and writes the creator query's event object, which holds a single nullable string field,
 * createdBy, through Apollo's JSON reader and writer.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventCreatorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreatedByDataAdapter : Adapter<GetEventCreatorQuery.Event> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventCreatorQuery.Event {
    var createdBy: String? = null

    // Loops until selectName returns anything other than index 0. If createdBy is missing or null,
    // the field stays null and nothing fails.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> createdBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetEventCreatorQuery.Event(
        createdBy = createdBy
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventCreatorQuery.Event) {
    // Writes only the name and its value, so the enclosing object must already be open on the
    // writer.
    writer.name("createdBy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdBy)
  }

  private val RESPONSE_KEYS = listOf(
      "createdBy"
  )
}
