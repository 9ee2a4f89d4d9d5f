/*
 * Reads and writes EventFormat.EventTag, taking __typename itself and handing the tag fields of
 * the same JSON object to EventTypeTagsAdapter. Reading needs two passes over that one object, so
 * the reader is rewound between them, while writing puts both parts into the same object one after
 * the other.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TaggedEventTypeAdapter: Adapter<EventFormat.EventTag> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventFormat.EventTag {
    var __typename: String? = null
    while (true) {
      // Only __typename is selected here; other keys are passed over until selectName reports that
      // no listed name remains.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The event type tags fields of the same object are read by EventTypeTagsAdapter.
    reader.rewind()
    // Without the rewind, the second adapter would start at the object's end and find none of its
    // fields.
    val eventTypeTags = EventTypeTagsAdapter.fromJson(reader, customScalarAdapters)
    return EventFormat.EventTag(
      __typename = __typename!!,
      eventTypeTags = eventTypeTags
    )
  }

  /**
   * __typename goes first, and the tag fields then follow as further names in the same object the
   * caller opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventFormat.EventTag) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EventTypeTagsAdapter.toJson(writer, customScalarAdapters, value.eventTypeTags)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )
}
