package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object EventAdapter2 : b_2<EventHost.EventFormat> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventHost.EventFormat {
        var __typename: String? = null
        while(true) {
            when(reader.Y0(RESPONSE_NAMES)) {
                0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the remaining fields are read by the fragment's own adapter
        reader.k()
        // This reads from the same reader, so it has to run after the __typename loop and the
        // reader.k() call.
        val eventFormat=EventFormatAdapter.fromJson(reader, customScalarAdapters)
        return EventHost.EventFormat(
            __typename = __typename!!,
            eventFormat = eventFormat,
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventHost.EventFormat) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // No key is written first, so the fragment's fields go straight into this object next to
        // __typename.
        EventFormatAdapter.toJson(writer, customScalarAdapters, value.eventFormat)
    }
}
