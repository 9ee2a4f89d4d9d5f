package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.DropSelfV2Mutation

/**
 * This adapter only writes. fromJson always throws, and toJson emits only eventId.
 */
object EventIdInputAdapter5 : b_2<DropSelfV2Mutation> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): DropSelfV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: DropSelfV2Mutation) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
    }
}
