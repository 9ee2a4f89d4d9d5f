package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object EventFormatAdapter3 : b_2<EventMyActive.EventFormat> {
  /**
   * Reads __typename, then reads the same object again through EventFormatAdapter for the fragment
   * fields.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventMyActive.EventFormat {
    var __typename: String? = null

    while(true) {
      when(reader.Y0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Go back so the fragment adapter reads the same object
    reader.k()
    val eventFormat = EventFormatAdapter.fromJson(reader, customScalarAdapters)

    // Throws if __typename never arrived or was null.
    return EventMyActive.EventFormat(
        __typename = __typename!!,
        eventFormat = eventFormat
    )
  }

  /**
   * The fragment fields go into the same object after __typename, so fromJson can read both back.
   */
  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventMyActive.EventFormat) {
    writer.i1("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.__typename)
    EventFormatAdapter.toJson(writer, customScalarAdapters, value.eventFormat)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
