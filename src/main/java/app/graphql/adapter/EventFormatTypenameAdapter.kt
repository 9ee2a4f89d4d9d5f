/*
 * Parses one event format object in two passes. It first scans for __typename, then rewinds the
 * reader and hands the whole object to EventFormatAdapter, pairing both results. Writing reverses
 * this: it emits __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.draft2.EventFormatAdapter
import app.graphql.operations.GetEventFormatsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventFormatTypenameAdapter : Adapter<GetEventFormatsQuery.EventFormat> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventFormatsQuery.EventFormat {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding needs a buffered reader, which is why EventFormatsDataAdapter wraps this adapter
    // with obj(true).
    reader.rewind()
    val eventFormat = EventFormatAdapter.fromJson(reader, customScalarAdapters)
    // The non-null assertion throws if __typename never appeared, after the fragment has already
    // been parsed.
    return GetEventFormatsQuery.EventFormat(
        __typename = typename!!,
        eventFormat = eventFormat
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventFormatsQuery.EventFormat) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    EventFormatAdapter.toJson(writer, customScalarAdapters, value.eventFormat)
  }

  private val RESPONSE_KEYS = listOf(
      "__typename"
  )
}
