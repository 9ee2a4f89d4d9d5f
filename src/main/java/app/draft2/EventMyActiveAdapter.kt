/*
 * Converts an event between JSON and EventMyActive. fromJson collects values into nullable locals
 * as selectName matches incoming names against RESPONSE_NAMES, in whatever order they arrive, and
 * builds the object once the loop ends. toJson writes the same seven names in list order. The
 * nested eventFormat goes to EventFormatAdapter3 wrapped in obj(true), which buffers that object
 * so EventFormatAdapter3 can rewind and re-read it.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventMyActiveAdapter : Adapter<EventMyActive> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventMyActive {
    var id: String? = null
    var title: String? = null
    var scheduledStartTime: Any? = null
    var actualStartTime: Any? = null
    var shortCode: String? = null
    var createdBy: String? = null
    var eventFormat: EventMyActive.EventFormat? = null

    // selectName gives the position of the matched name in RESPONSE_NAMES, so the branch numbers
    // must follow that list's order. Any other result ends the loop. A repeated name overwrites
    // the earlier value.
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> scheduledStartTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        3 -> actualStartTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> createdBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null into a null eventFormat. Otherwise obj(true) opens and
        // buffers the object before EventFormatAdapter3 reads it.
        6 -> eventFormat = EventFormatAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Only id and title are required, and !! throws NullPointerException if either is missing. The
    // other fields stay null when absent.
    return EventMyActive(
        id = id!!,
        title = title!!,
        scheduledStartTime = scheduledStartTime,
        actualStartTime = actualStartTime,
        shortCode = shortCode,
        createdBy = createdBy,
        eventFormat = eventFormat
    )
  }

  /**
   * No braces are written here, so the caller must already have begun the object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventMyActive) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("scheduledStartTime")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduledStartTime)
    writer.name("actualStartTime")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.actualStartTime)
    writer.name("shortCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortCode)
    writer.name("createdBy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdBy)
    writer.name("eventFormat")
    // The same obj(true).nullable() wrapping as in fromJson writes null or a complete nested
    // object.
    EventFormatAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.eventFormat)
  }

  /**
   * Each position is the branch number in fromJson. A new field needs an entry here, a matching
   * branch and a write in toJson.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "title",
    "scheduledStartTime",
    "actualStartTime",
    "shortCode",
    "createdBy",
    "eventFormat"
  )
}
