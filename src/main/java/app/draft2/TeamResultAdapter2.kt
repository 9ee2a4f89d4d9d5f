package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object TeamResultAdapter2 : b_2<TeamV2> {
    /**
     * Positions here are the branch numbers in fromJson; reorder both together.
     */
    val RESPONSE_NAMES = listOf<String>("teamId", "teamName", "players")

    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): TeamV2 {
        var teamId : String? = null
        var teamName : String? = null
        var players : List<Player>? = null

        // Runs until an index with no branch comes back; a name seen twice keeps its later value.
        while(true) {
            when(reader.Y0(RESPONSE_NAMES)) {
                0 -> teamId = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> teamName = d_2.i.fromJson(reader, customScalarAdapters)
                2 -> players = d_2.a(d_2.c(PlayerAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing teamId or players throws NullPointerException; teamName may stay null.
        return TeamV2(
            teamId = teamId!!,
            teamName = teamName,
            players = players!!
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: TeamV2
    ) {
        writer.i1("teamId")
        d_2.a.toJson(writer, customScalarAdapters, value.teamId)
        writer.i1("teamName")
        d_2.i.toJson(writer, customScalarAdapters, value.teamName)
        writer.i1("players")
        d_2.a(d_2.c(PlayerAdapter, true)).b(writer, customScalarAdapters, value.players)
    }
}
