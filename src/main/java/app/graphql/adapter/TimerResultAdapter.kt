package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.draft2.TimerAdapter
import app.graphql.operations.TimerUpdatedSubscription

/**
 * Handles the timer payload. __typename is read by name, and the remaining fields are handed to
 * TimerAdapter.
 */
object TimerResultAdapter : b_2<TimerUpdatedSubscription.TimerUpdated> {
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): TimerUpdatedSubscription.TimerUpdated {
        var typename: String? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // k() sits between the typename loop and TimerAdapter's read of the same reader. Keep this
        // order.
        reader.k()
        val timer = TimerAdapter.fromJson(reader, customScalarAdapters)

        // This is checked only after TimerAdapter has read, so a missing typename surfaces after
        // the nested parse.
        check(typename != null)
        return TimerUpdatedSubscription.TimerUpdated(
            typename = typename,
            timer = timer,
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: TimerUpdatedSubscription.TimerUpdated
    ) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.typename)
        TimerAdapter.toJson(writer, customScalarAdapters, value.timer)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
