/*
 * Reads and writes EventMyActive.EventFormat, whose __typename sits in the same JSON object as the
 * fields that EventFormatAdapter reads. fromJson first scans for __typename, rewinds, and then
 * lets EventFormatAdapter read that object again. toJson writes both parts into one open object.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventFormatAdapter3 : Adapter<EventMyActive.EventFormat> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventMyActive.EventFormat {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Go back so the fragment adapter reads the same object
    reader.rewind()
    // The reader is back at the object's start here. EventMyActiveAdapter reaches this adapter
    // through obj(true), which buffers the object so it can be read twice.
    val eventFormat = EventFormatAdapter.fromJson(reader, customScalarAdapters)

    // If __typename never appeared, !! throws NullPointerException.
    return EventMyActive.EventFormat(
        __typename = __typename!!,
        eventFormat = eventFormat
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventMyActive.EventFormat) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same open object, right after __typename.
    EventFormatAdapter.toJson(writer, customScalarAdapters, value.eventFormat)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
