/*
 * Maps one team's standings row between JSON and TeamStandings. fromJson matches each key by its
 * index in RESPONSE_NAMES, fills nine locals and then requires all nine with !!. toJson writes the
 * nine keys in RESPONSE_NAMES order, the counts through IntAdapter and the three percentages
 * through DoubleAdapter.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamStandingAdapter : Adapter<TeamStandings> {
    /**
     * The index of each name selects the matching when branch in fromJson; for example "draws" at
     * index 4 fills draws, so the list order and the branches must change together.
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

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamStandings {
        var teamId: String? = null
        var rank: Int? = null
        var wins: Int? = null
        var losses: Int? = null
        var draws: Int? = null
        var matchPoints: Int? = null
        var gameWinPercent: Double? = null
        var opponentGameWinPercent: Double? = null
        var opponentMatchWinPercent: Double? = null
        // Keys are accepted in any order: {"rank":3,"teamId":"t1",...} sets rank through index 1
        // and then teamId through index 0. The loop ends at the first index outside 0 to 8.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> teamId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> wins = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> losses = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> draws = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> matchPoints = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> gameWinPercent = DoubleAdapter.fromJson(reader, customScalarAdapters)
                7 -> opponentGameWinPercent = DoubleAdapter.fromJson(reader, customScalarAdapters)
                8 -> opponentMatchWinPercent = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required here; a row that lacks only "draws" still throws
        // NullPointerException at this point, after the other eight values have been read.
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamStandings) {
        writer.name("teamId")
        StringAdapter.toJson(writer, customScalarAdapters, value.teamId)
        writer.name("rank")
        // The local val only points to the IntAdapter object, so the output is the same as calling
        // IntAdapter directly; the same holds for doubleAdapter below.
        val intAdapter = IntAdapter
        intAdapter.toJson(writer, customScalarAdapters, value.rank)
        writer.name("wins")
        intAdapter.toJson(writer, customScalarAdapters, value.wins)
        writer.name("losses")
        intAdapter.toJson(writer, customScalarAdapters, value.losses)
        writer.name("draws")
        intAdapter.toJson(writer, customScalarAdapters, value.draws)
        writer.name("matchPoints")
        intAdapter.toJson(writer, customScalarAdapters, value.matchPoints)
        writer.name("gameWinPercent")
        val doubleAdapter = DoubleAdapter
        doubleAdapter.toJson(writer, customScalarAdapters, value.gameWinPercent)
        writer.name("opponentGameWinPercent")
        doubleAdapter.toJson(writer, customScalarAdapters, value.opponentGameWinPercent)
        writer.name("opponentMatchWinPercent")
        doubleAdapter.toJson(writer, customScalarAdapters, value.opponentMatchWinPercent)
    }
}
