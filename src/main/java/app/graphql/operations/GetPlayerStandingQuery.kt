/*
 * Declares the Apollo query that fetches standings for one event. The single eventId property
 * becomes the $eventId variable, and QUERY_DOCUMENT supplies the request text. adapter() maps the
 * response into Data, whose nullable playerStanding wraps __typename and a TeamStandings value.
 */
package app.graphql.operations

import app.draft2.TeamStandings
import app.graphql.adapter.EventIdInputAdapter2
import app.graphql.adapter.PlayerStandingResultAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetPlayerStandingQuery(
    val eventId: String
) : Query<GetPlayerStandingQuery.Data> {

    /**
     * playerStanding is nullable, so callers must handle a missing standing before reading
     * teamStandingsV2.
     */
    data class Data(
        val playerStanding: PlayerStanding?
    ) : Query.Data

    /**
     * The root field is named playerStanding, but its data comes from the TeamStandingsV2 fragment
     * on TeamStandingV2. It therefore holds team-level figures such as rank, matchPoints and the
     * win percentages.
     */
    data class PlayerStanding(
        val __typename: String,
        val teamStandingsV2: TeamStandings
    )

    override fun id(): String = "151beb8484e49f42c3c3c9a05ed8c09c1237315ce8761156d8a957b630f8ca4d"

    override fun name(): String = "getPlayerStanding"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    // Query document text
    override fun document(): String = QUERY_DOCUMENT

    // Response adapter for Data
    override fun adapter(): Adapter<Data> = PlayerStandingResultAdapter.obj()

    // Writes eventId as a query variable
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EventIdInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * The fragment is typed on TeamStandingV2, so the spread is valid only while the
         * playerStanding field returns that type.
         */
        val QUERY_DOCUMENT: String = """query getPlayerStanding(${'$'}eventId: ID!) { playerStanding(eventId: ${'$'}eventId) { __typename ...TeamStandingsV2 } }  fragment TeamStandingsV2 on TeamStandingV2 { teamId rank wins losses draws matchPoints gameWinPercent opponentGameWinPercent opponentMatchWinPercent }"""
    }
}
