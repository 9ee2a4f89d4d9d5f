package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.TimerUpdatedSubscription

object TimerUpdatedDataAdapter : b_2<TimerUpdatedSubscription.Data2> {
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): TimerUpdatedSubscription.Data2 {
        var _timerUpdated: TimerUpdatedSubscription.TimerUpdated? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                // TimerResultAdapter is wrapped by d_2.c with true both here and in toJson. Change
                // both together so written output reads back.
                0 -> _timerUpdated = d_2.c(TimerResultAdapter, true)
                    .fromJson(reader, customScalarAdapters) as TimerUpdatedSubscription.TimerUpdated

                else -> break
            }
        }

        // This fails when "timerUpdated" was absent from the response.
        check(_timerUpdated != null)
        return TimerUpdatedSubscription.Data2(
            timerUpdated = _timerUpdated
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: TimerUpdatedSubscription.Data2
    ) {
        writer.i1("timerUpdated")
        d_2.c(TimerResultAdapter, true).toJson(writer, customScalarAdapters, value.timerUpdated)
    }

    private val RESPONSE_NAMES = listOf("timerUpdated")
}
