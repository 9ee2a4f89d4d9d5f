package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.TimerUpdatedSubscription

/**
 * This adapter only writes. fromJson always throws, and toJson emits only the subscription's "id".
 */
object TimerNodeAdapter2 : b_2<TimerUpdatedSubscription> {
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): TimerUpdatedSubscription {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: TimerUpdatedSubscription
    ) {
        writer.i1("id")
        d_2.a.toJson(writer, customScalarAdapters, value.id)
    }
}
