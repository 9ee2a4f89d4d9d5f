package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.JoinQueueMutation

/**
 * joinQueue is kept as an untyped value. No check follows, so a response without the field gives
 * null.
 */
object JoinQueueDataAdapter : b_2<JoinQueueMutation.Data2> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): JoinQueueMutation.Data2 {
        // This stays null unless Y0 selects "joinQueue".
        var _joinQueue: Any? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> _joinQueue = d_2.m.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return JoinQueueMutation.Data2(
            joinQueue = _joinQueue
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: JoinQueueMutation.Data2
    ) {
        writer.i1("joinQueue")
        d_2.m.toJson(writer, customScalarAdapters, value.joinQueue)
    }

    private val RESPONSE_NAMES = listOf("joinQueue")
}
