package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.PlayerRegisteredSubscription

/**
 * Writes just the subscription's eventId variable, and any attempt to read this type throws
 * IllegalStateException.
 */
object EventIdSummaryAdapter : b_2<PlayerRegisteredSubscription> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): PlayerRegisteredSubscription {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: PlayerRegisteredSubscription) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
    }
}
