/*
 * Maps the top-level data of the event formats query. Its single eventFormats field is a required
 * list of event format objects, each decoded by EventFormatTypenameAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventFormatsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EventFormatsDataAdapter : Adapter<GetEventFormatsQuery.Data> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventFormatsQuery.Data {
    var eventFormats: List<GetEventFormatsQuery.EventFormat>? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(true) buffers each list element so the inner adapter can rewind over it, and list()
        // applies that wrapper to every element in turn.
        0 -> eventFormats = EventFormatTypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // eventFormats is required: if the key never appears, the assertion throws instead of
    // returning an empty list.
    return GetEventFormatsQuery.Data(
        eventFormats = eventFormats!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventFormatsQuery.Data) {
    writer.name("eventFormats")
    EventFormatTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.eventFormats)
  }

  private val RESPONSE_KEYS = listOf(
      "eventFormats"
  )
}
