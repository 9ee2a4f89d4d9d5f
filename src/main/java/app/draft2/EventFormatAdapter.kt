/*
 * Converts EventFormat to and from the JSON of a GraphQL response through Apollo's Adapter
 * interface. fromJson walks the object's keys, matches each one by its position in RESPONSE_NAMES,
 * and keeps each value in a nullable local. The object is built only after the loop ends. toJson
 * writes the same seven fields in the same order. The brand list goes to BrandAdapter and the
 * event tag goes to TaggedEventTypeAdapter.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object EventFormatAdapter : Adapter<EventFormat> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EventFormat {
    var id: String? = null
    var name: String? = null
    var includesDraft: Boolean? = null
    var includesDeckbuilding: Boolean? = null
    var isActive: Boolean? = null
    var supportedBrands: List<EventFormat.SupportedBrand>? = null
    var eventTag: EventFormat.EventTag? = null
    while (true) {
      // selectName gives the index of the current key in RESPONSE_NAMES, so these branches must
      // keep that list's order; for example "isActive" yields 4. Any result outside 0..6 ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> includesDraft = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> includesDeckbuilding = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> isActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The nullable wrapper lets a JSON null leave supportedBrands null; otherwise each element
        // is read as a brand object.
        5 -> supportedBrands =
            BrandAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        // obj(true) buffers the whole nested object, so TaggedEventTypeAdapter can read it more
        // than once.
        6 -> eventTag = TaggedEventTypeAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws if its key was absent or null in the input, so every field except
    // supportedBrands is required.
    return EventFormat(
      id = id!!,
      name = name!!,
      includesDraft = includesDraft!!,
      includesDeckbuilding = includesDeckbuilding!!,
      isActive = isActive!!,
      supportedBrands = supportedBrands,
      eventTag = eventTag!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EventFormat,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("includesDraft")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesDraft)
    writer.name("includesDeckbuilding")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesDeckbuilding)
    writer.name("isActive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
    writer.name("supportedBrands")
    // Writes JSON null when supportedBrands is null, and otherwise an array of brand objects.
    BrandAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.supportedBrands)
    writer.name("eventTag")
    TaggedEventTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.eventTag)
  }

  /**
   * An entry's index here is the branch number used in fromJson, so reordering this list means
   * renumbering those branches.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "includesDraft",
    "includesDeckbuilding",
    "isActive",
    "supportedBrands",
    "eventTag",
  )
}
