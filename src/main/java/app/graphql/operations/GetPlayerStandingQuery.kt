package app.graphql.operations

import A3.A_2
import A3.b_2
import A3.d
import A3.k_2
import A3.w_2
import E3.g_2
import app.draft2.TeamStandings
import app.graphql.adapter.EventIdInputAdapter2
import app.graphql.adapter.PlayerStandingResultAdapter

data class GetPlayerStandingQuery(
    val eventId: String
) : A_2<GetPlayerStandingQuery.Data> {

    /**
     * Nullable root, so callers must handle a null standing.
     */
    data class Data(
        val playerStanding: PlayerStanding?
    ) : w_2.a_2

    /**
     * A single object rather than a list. The document selects one playerStanding per eventId and
     * reads it through the TeamStandingsV2 fragment.
     */
    data class PlayerStanding(
        val __typename: String,
        val teamStandingsV2: TeamStandings
    )

    override fun id(): String = "151beb8484e49f42c3c3c9a05ed8c09c1237315ce8761156d8a957b630f8ca4d"

    override fun name(): String = "getPlayerStanding"

    // Query document text
    override fun c(): String = QUERY_DOCUMENT

    // Response adapter for Data
    override fun b(): b_2<Data> = PlayerStandingResultAdapter.d()

    // Writes eventId as a query variable
    override fun a(writer: g_2, customScalarAdapters: k_2) {
        EventIdInputAdapter2.write(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * ${'$'} produces a literal dollar sign inside the raw string.
         */
        val QUERY_DOCUMENT: String = """query getPlayerStanding(${'$'}eventId: ID!) { playerStanding(eventId: ${'$'}eventId) { __typename ...TeamStandingsV2 } }  fragment TeamStandingsV2 on TeamStandingV2 { teamId rank wins losses draws matchPoints gameWinPercent opponentGameWinPercent opponentMatchWinPercent }"""
    }
}
