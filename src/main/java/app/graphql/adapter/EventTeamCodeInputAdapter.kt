package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.DeleteTeamMutation

/**
 * This adapter only writes. fromJson always throws. toJson emits eventId and then teamCode.
 */
object EventTeamCodeInputAdapter : b_2<DeleteTeamMutation> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): DeleteTeamMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: DeleteTeamMutation) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        writer.i1("teamCode")
        d_2.a.toJson(writer, customScalarAdapters, value.teamCode)
    }
}
