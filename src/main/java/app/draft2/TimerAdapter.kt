package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import adapters.VisibilityAdapter
import app.event.query.TimerState

object TimerAdapter : b_2<Timer> {
    /**
     * Positions here are the branch numbers in fromJson; reorder both together.
     */
    val RESPONSE_NAMES = listOf<String>("id", "state", "durationMs", "durationStartTime", "serverTime")
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): Timer {
        var id : String? = null
        var state : TimerState? = null
        var durationMs : Int? = null
        var durationStartTime : Any? = null
        var serverTime : Any? = null

        while(true) {
            when(reader.Y0(RESPONSE_NAMES)) {
                0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
                // state goes through VisibilityAdapter both here and in toJson; change the two
                // together.
                1 -> state = VisibilityAdapter.fromJson(reader, customScalarAdapters)
                2 -> durationMs = d_2.b.fromJson(reader, customScalarAdapters)
                // Both time fields use d_2.g and stay Any; no conversion happens here.
                3 -> durationStartTime = d_2.g.fromJson(reader, customScalarAdapters)
                4 -> serverTime = d_2.g.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every Timer field is required: any name absent from the input throws
        // NullPointerException here.
        return Timer(
            id = id!!,
            state = state!!,
            durationMs = durationMs!!,
            durationStartTime = durationStartTime!!,
            serverTime = serverTime!!
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: Timer
    ) {
        writer.i1("id")
        d_2.a.toJson(writer, customScalarAdapters, value.id)
        writer.i1("state")
        VisibilityAdapter.write(writer, customScalarAdapters, value.state)
        writer.i1("durationMs")
        d_2.b.toJson(writer, customScalarAdapters, value.durationMs)
        writer.i1("durationStartTime")
        d_2.g.toJson(writer, customScalarAdapters, value.durationStartTime)
        writer.i1("serverTime")
        d_2.g.toJson(writer, customScalarAdapters, value.serverTime)
    }
}
