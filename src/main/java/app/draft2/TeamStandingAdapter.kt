package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object TeamStandingAdapter : b_2<TeamStandings> {
    /**
     * Branch numbers in fromJson line up with positions in this list, so reordering the list means
     * renumbering the branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "teamId",
        "rank",
        "wins",
        "losses",
        "draws",
        "matchPoints",
        "gameWinPercent",
        "opponentGameWinPercent",
        "opponentMatchWinPercent"
    )

    /**
     * Fields may arrive in any order, so each one waits in a nullable local until the loop ends.
     * Any result other than 0 to 8 ends the loop.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): TeamStandings {
        var teamId: String? = null
        var rank: Int? = null
        var wins: Int? = null
        var losses: Int? = null
        var draws: Int? = null
        var matchPoints: Int? = null
        var gameWinPercent: Double? = null
        var opponentGameWinPercent: Double? = null
        var opponentMatchWinPercent: Double? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> teamId = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> rank = d_2.b.fromJson(reader, customScalarAdapters)
                2 -> wins = d_2.b.fromJson(reader, customScalarAdapters)
                3 -> losses = d_2.b.fromJson(reader, customScalarAdapters)
                4 -> draws = d_2.b.fromJson(reader, customScalarAdapters)
                5 -> matchPoints = d_2.b.fromJson(reader, customScalarAdapters)
                6 -> gameWinPercent = d_2.c.fromJson(reader, customScalarAdapters)
                7 -> opponentGameWinPercent = d_2.c.fromJson(reader, customScalarAdapters)
                8 -> opponentMatchWinPercent = d_2.c.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required. A field that never appeared is still null, and its !! throws
        // NullPointerException rather than building a partial TeamStandings.
        return TeamStandings(
            teamId = teamId!!,
            rank = rank!!,
            wins = wins!!,
            losses = losses!!,
            draws = draws!!,
            matchPoints = matchPoints!!,
            gameWinPercent = gameWinPercent!!,
            opponentGameWinPercent = opponentGameWinPercent!!,
            opponentMatchWinPercent = opponentMatchWinPercent!!
        )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order. The int and double adapters are kept in locals,
     * so each is fetched once and shared by the fields that use it.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: TeamStandings) {
        writer.i1("teamId")
        d_2.a.toJson(writer, customScalarAdapters, value.teamId)
        writer.i1("rank")
        val intAdapter = d_2.b
        intAdapter.toJson(writer, customScalarAdapters, value.rank)
        writer.i1("wins")
        intAdapter.toJson(writer, customScalarAdapters, value.wins)
        writer.i1("losses")
        intAdapter.toJson(writer, customScalarAdapters, value.losses)
        writer.i1("draws")
        intAdapter.toJson(writer, customScalarAdapters, value.draws)
        writer.i1("matchPoints")
        intAdapter.toJson(writer, customScalarAdapters, value.matchPoints)
        writer.i1("gameWinPercent")
        val doubleAdapter = d_2.c
        doubleAdapter.toJson(writer, customScalarAdapters, value.gameWinPercent)
        writer.i1("opponentGameWinPercent")
        doubleAdapter.toJson(writer, customScalarAdapters, value.opponentGameWinPercent)
        writer.i1("opponentMatchWinPercent")
        doubleAdapter.toJson(writer, customScalarAdapters, value.opponentMatchWinPercent)
    }
}
