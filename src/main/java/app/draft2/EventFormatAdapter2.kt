package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object EventFormatAdapter2 : b_2<EventJoinV2.EventFormat> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): EventJoinV2.EventFormat {
        var __typename : String? = null

        while(true) {
            when(reader.Y0(RESPONSE_NAMES)) {
                0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // After __typename, the same reader goes to EventFormatAdapter, so eventFormat's fields
        // come from this object, not a nested entry.
        reader.k()
        val eventFormat = EventFormatAdapter.fromJson(reader, customScalarAdapters)
        return EventJoinV2.EventFormat(
            __typename = __typename!!,
            eventFormat = eventFormat
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: EventJoinV2.EventFormat
    ) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.__typename)
       // No i1 call precedes this, mirroring how fromJson reads these fields.
       EventFormatAdapter.toJson(writer, customScalarAdapters, value.eventFormat)
    }
}
