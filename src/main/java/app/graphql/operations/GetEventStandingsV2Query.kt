/*
 * Describes the GraphQL query that fetches an event's game state at a given round: teams with
 * their players, and the standings for each round. serializeVariables hands this object to
 * RoundInputAdapter to write the variables. adapter() wraps GameStateAtRoundDataAdapter so the
 * response is parsed into the nested data classes. Fragment spreads in the text appear as fields
 * of app.draft2 types, each stored next to its __typename.
 */
package app.graphql.operations

import app.draft2.TeamStandings
import app.graphql.adapter.GameStateAtRoundDataAdapter
import app.graphql.adapter.RoundInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetEventStandingsV2Query(
    val eventId: String,
    val round: Int
) : Query<GetEventStandingsV2Query.Data> {
    companion object {
        /**
         * document() returns this exact text. The dollar signs are escaped so Kotlin does not read
         * $eventId and $round as string templates.
         */
        fun text(): String =
            "query getEventStandingsV2(\$eventId: ID!, \$round: Int!) { gameStateV2AtRound(eventId: \$eventId, round: \$round) { eventId currentRoundNumber minRounds gamesToWin teams { __typename ...TeamV2 } rounds { standings { __typename ...TeamStandingsV2 } } } }  fragment User on User { personaId displayName firstName lastName }  fragment TeamV2 on TeamV2 { teamId teamName players { __typename ...User } }  fragment TeamStandingsV2 on TeamStandingV2 { teamId rank wins losses draws matchPoints gameWinPercent opponentGameWinPercent opponentMatchWinPercent }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        RoundInputAdapter.toJson(writer, customScalarAdapters, this@GetEventStandingsV2Query)
    }

    override fun adapter(): Adapter<Data> =
        GameStateAtRoundDataAdapter.obj()

    override fun document(): String = text()

    override fun id(): String =
        "1426b02bebabd2dbed2ac19eccc9b5a3e44d1d3ffc5c55ef474f1975a8198d11"

    override fun name(): String = "getEventStandingsV2"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    data class Data(
        val gameStateV2AtRound: GameStateV2AtRound?
    ) : Query.Data

    /**
     * eventId and currentRoundNumber are non-null, while minRounds, gamesToWin, teams and rounds
     * may all be null.
     */
    data class GameStateV2AtRound(
        val eventId: String,
        val currentRoundNumber: Int,
        val minRounds: Int?,
        val gamesToWin: Int?,
        val teams: List<Team>?,
        val rounds: List<Round>?
    )

    data class Round(
        val standings: List<Standing>
    )

    /**
     * Keeps the response's __typename beside the TeamStandingsV2 fragment data, which is held as
     * TeamStandings.
     */
    data class Standing(
        val __typename: String,
        val teamStandingsV2: TeamStandings
    )

    data class Team(
        val __typename: String,
        val teamV2: app.draft2.Team
    )
}
