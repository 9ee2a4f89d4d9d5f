/*
 * Reads and writes the eventFormat object of an advanced event search result as a __typename
 * string plus the value EventFormatAdapter decodes from that same JSON object. fromJson makes two
 * passes: one to pick out __typename, then, after rewinding, a full pass by EventFormatAdapter.
 * writeTo emits __typename and then lets EventFormatAdapter continue on the same writer.
 */
package app.graphql.adapter

import app.draft2.EventFormatAdapter
import app.graphql.operations.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventTypenameAdapter2 : Adapter<AdvancedEventSearchQuery.EventFormat> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdvancedEventSearchQuery.EventFormat {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind() returns to the start of the object, so EventFormatAdapter sees every field,
    // including those the first pass skipped; this works because EventAdapter supplies a buffered
    // reader through obj(true).
    reader.rewind()
    val eventFormat = EventFormatAdapter.fromJson(reader, customScalarAdapters)
    // typename is force-unwrapped, so an object without __typename throws NullPointerException.
    return AdvancedEventSearchQuery.EventFormat(
      typename!!,
      eventFormat
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.EventFormat
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.EventFormat
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    // EventFormatAdapter gets the writer right after __typename, still inside the same object.
    EventFormatAdapter.toJson(writer, customScalarAdapters, `value`.eventFormat)
  }
}
