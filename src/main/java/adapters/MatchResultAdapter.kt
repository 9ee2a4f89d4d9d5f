package adapters

import A3.b_2
import A3.d_2
import A3.k_2
import A3.y_2
import E3.f_2
import E3.g_2
import app.event.query.TeamResultInputV2

/**
 * TeamResultInputV2 Input
 */

object MatchResultAdapter: b_2<TeamResultInputV2> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): TeamResultInputV2 {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only submitter is conditional. Every other key is always written, in this order: matchId,
     * submitter if present, isBye, wins, losses, draws, teamId.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: TeamResultInputV2) {
        writer.i1("matchId")
        d_2.a.toJson(writer, customScalarAdapters, value.matchId)
        if (value.submitter is y_2.c_2) {
            writer.i1("submitter")
            d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.submitter)
        }
        // isBye is sent even when wins, losses and draws are all zero.
        writer.i1("isBye")
        d_2.f.toJson(writer, customScalarAdapters, value.isBye)
        writer.i1("wins")
        d_2.b.toJson(writer, customScalarAdapters, value.wins)
        writer.i1("losses")
        d_2.b.toJson(writer, customScalarAdapters, value.losses)
        writer.i1("draws")
        d_2.b.toJson(writer, customScalarAdapters, value.draws)
        writer.i1("teamId")
        d_2.a.toJson(writer, customScalarAdapters, value.teamId)
    }
}
