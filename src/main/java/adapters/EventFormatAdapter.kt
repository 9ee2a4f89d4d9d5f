package adapters

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.event.query.EventStatus

object EventFormatAdapter: b_2<EventStatus> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventStatus {
        // Expects a string token; a null one throws NullPointerException at the !!.
        return EventStatus.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventStatus) {
        writer.T(value.rawValue)
    }
}
