package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object EventMyActiveAdapter : b_2<EventMyActive> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventMyActive {
    var id: String? = null
    var title: String? = null
    var scheduledStartTime: Any? = null
    var actualStartTime: Any? = null
    var shortCode: String? = null
    var createdBy: String? = null
    var eventFormat: EventMyActive.EventFormat? = null

    // Indexes follow the RESPONSE_NAMES order. A result outside 0..6 ends the loop.
    loop@ while(true) {
      when(reader.Y0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
        1 -> title = d_2.a.fromJson(reader, customScalarAdapters)
        2 -> scheduledStartTime = d_2.m.fromJson(reader, customScalarAdapters)
        3 -> actualStartTime = d_2.m.fromJson(reader, customScalarAdapters)
        4 -> shortCode = d_2.i.fromJson(reader, customScalarAdapters)
        5 -> createdBy = d_2.i.fromJson(reader, customScalarAdapters)
        // Uses the same wrapped EventFormatAdapter3 as toJson, so a value that is written reads
        // back the same way.
        6 -> eventFormat = d_2.b(d_2.c(EventFormatAdapter3, true)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // id and title are required and throw if missing or null. Every other field may stay null.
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

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventMyActive) {
    writer.i1("id")
    d_2.a.toJson(writer, customScalarAdapters, value.id)
    writer.i1("title")
    d_2.a.toJson(writer, customScalarAdapters, value.title)
    writer.i1("scheduledStartTime")
    d_2.m.toJson(writer, customScalarAdapters, value.scheduledStartTime)
    writer.i1("actualStartTime")
    d_2.m.toJson(writer, customScalarAdapters, value.actualStartTime)
    writer.i1("shortCode")
    d_2.i.toJson(writer, customScalarAdapters, value.shortCode)
    writer.i1("createdBy")
    d_2.i.toJson(writer, customScalarAdapters, value.createdBy)
    writer.i1("eventFormat")
    d_2.b(d_2.c(EventFormatAdapter3, true)).toJson(writer, customScalarAdapters, value.eventFormat)
  }

  /**
   * The positions here are the fromJson indexes. A new field needs a new branch with the next
   * index.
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
