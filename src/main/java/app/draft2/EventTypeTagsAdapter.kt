/*
 * Maps a tag JSON object to EventTypeTags and back. fromJson matches each incoming name against
 * RESPONSE_NAMES with selectName, in any order, and keeps the last value seen for each. toJson
 * writes the four names in list order and writes JSON null when isActive is null.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventTypeTagsAdapter : Adapter<EventTypeTags> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventTypeTags {
    var id: String? = null
    var tagName: String? = null
    var tag: String? = null
    var isActive: Boolean? = null

    // The branch numbers are positions in RESPONSE_NAMES, and any other result ends the loop.
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> tagName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> tag = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing id, tagName or tag makes !! throw NullPointerException. A missing isActive stays
    // null.
    return EventTypeTags(
        id = id!!,
        tagName = tagName!!,
        tag = tag!!,
        isActive = isActive
    )
  }

  /**
   * The caller must already have begun the object, because no braces are written here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventTypeTags) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("tagName")
    StringAdapter.toJson(writer, customScalarAdapters, value.tagName)
    writer.name("tag")
    StringAdapter.toJson(writer, customScalarAdapters, value.tag)
    writer.name("isActive")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
  }

  /**
   * The order here fixes the branch numbers in fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "tagName",
    "tag",
    "isActive"
  )
}
