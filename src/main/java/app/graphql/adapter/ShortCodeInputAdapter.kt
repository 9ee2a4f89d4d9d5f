package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.JoinEventWithShortCodeMutation

/**
 * This adapter only writes. fromJson always throws, and shortCode is the only field written.
 */
object ShortCodeInputAdapter : b_2<JoinEventWithShortCodeMutation> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): JoinEventWithShortCodeMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: JoinEventWithShortCodeMutation
    ) {
        writer.i1("shortCode")
        d_2.a.toJson(writer, customScalarAdapters, value.shortCode)
    }
}
