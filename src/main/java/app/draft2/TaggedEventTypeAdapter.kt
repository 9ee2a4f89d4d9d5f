package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object TaggedEventTypeAdapter: b_2<EventFormat.EventTag> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventFormat.EventTag {
    var __typename: String? = null
    while (true) {
      // Index 0 is the position of "__typename" in RESPONSE_NAMES; any other result ends the loop.
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The event type tags fields of the same object are read by EventTypeTagsAdapter.
    reader.k()
    val eventTypeTags = EventTypeTagsAdapter.fromJson(reader, customScalarAdapters)
    // Throws NullPointerException if no "__typename" was read; a repeated key keeps the last
    // value.
    return EventFormat.EventTag(
      __typename = __typename!!,
      eventTypeTags = eventTypeTags
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventFormat.EventTag) {
    writer.i1("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // Tags share this object's fields, so no field name is written for them.
    EventTypeTagsAdapter.toJson(writer, customScalarAdapters, value.eventTypeTags)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )
}
