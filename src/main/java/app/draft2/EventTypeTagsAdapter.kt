package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object EventTypeTagsAdapter : b_2<EventTypeTags> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventTypeTags {
    var id: String? = null
    var tagName: String? = null
    var tag: String? = null
    var isActive: Boolean? = null

    // Indexes match the RESPONSE_NAMES positions. Any other result ends the loop.
    loop@ while(true) {
      when(reader.Y0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
        1 -> tagName = d_2.a.fromJson(reader, customScalarAdapters)
        2 -> tag = d_2.a.fromJson(reader, customScalarAdapters)
        3 -> isActive = d_2.l.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // id, tagName and tag throw if missing or null. isActive stays null instead.
    return EventTypeTags(
        id = id!!,
        tagName = tagName!!,
        tag = tag!!,
        isActive = isActive
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventTypeTags) {
    writer.i1("id")
    d_2.a.toJson(writer, customScalarAdapters, value.id)
    writer.i1("tagName")
    d_2.a.toJson(writer, customScalarAdapters, value.tagName)
    writer.i1("tag")
    d_2.a.toJson(writer, customScalarAdapters, value.tag)
    writer.i1("isActive")
    d_2.l.toJson(writer, customScalarAdapters, value.isActive)
  }

  /**
   * Keep this order in step with the fromJson branches, or values land in the wrong fields.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "tagName",
    "tag",
    "isActive"
  )
}
