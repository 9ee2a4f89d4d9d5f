package adapters

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.event.query.TimerState

object VisibilityAdapter: b_2<TimerState> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): TimerState {
        // A null token throws NullPointerException at the !! before safeValueOf is reached.
        return TimerState.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: TimerState) {
        writer.T(value.rawValue)
    }
}
