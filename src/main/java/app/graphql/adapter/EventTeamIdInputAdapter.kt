package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.DropTeamsV2Mutation

/**
 * This adapter only writes, and fromJson always throws.
 */
object EventTeamIdInputAdapter : b_2<DropTeamsV2Mutation> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): DropTeamsV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: DropTeamsV2Mutation) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        writer.i1("teamId")
        // teamIds goes through d_2.a(d_2.a) rather than plain d_2.a, as eventId does.
        d_2.a(d_2.a).b(writer, customScalarAdapters, value.teamIds)
    }
}
