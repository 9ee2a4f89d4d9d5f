package adapters

import A3.b_2
import A3.d_2
import A3.k_2
import A3.y_2
import E3.f_2
import E3.g_2
import app.event.query.StartPhaseInputV2

/**
 * StartPhaseInputV2 Input
 */

object TimerInputAdapter: b_2<StartPhaseInputV2> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): StartPhaseInputV2 {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * eventId is always written. timerId is written only when it is a y_2.c_2, so any other value
     * sends no timerId key at all.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: StartPhaseInputV2) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        if (value.timerId is y_2.c_2) {
            writer.i1("timerId")
            d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.timerId)
        }
    }
}
