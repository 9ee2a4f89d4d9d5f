/*
 * Defines an Apollo query that fetches the host view of an event's game state at a given round.
 * serializeVariables writes the two constructor properties as the $eventId and $round variables,
 * and document() sends QUERY_DOCUMENT as the request text. adapter() turns the JSON reply into
 * Data, whose nullable gameStateV2AtRound wraps the response's __typename and a GameStateV2Host.
 * The GameStateV2Host fragment adds the drops list on top of the GameStateV2 fragment, so this
 * query asks for more fields than GetGameStateV2AtRoundQuery.
 */
package app.graphql.operations

import app.draft2.GameStateV2Host
import app.graphql.adapter.EventRoundInputAdapter
import app.graphql.adapter.GameStateAtRoundAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetGameStateV2AtRoundHostQuery(
    val eventId: String,
    val round: Int
) : Query<GetGameStateV2AtRoundHostQuery.Data> {

    /**
     * Root of the parsed response. gameStateV2AtRound is null whenever the server returns null for
     * that field, so callers must check it before reading any state.
     */
    data class Data(
        val gameStateV2AtRound: GameStateV2AtRound?
    ) : Query.Data

    /**
     * The selection puts __typename right beside the ...GameStateV2Host spread, so both properties
     * come from the same JSON object.
     */
    data class GameStateV2AtRound(
        val __typename: String,
        val gameStateV2Host: GameStateV2Host
    )

    override fun id(): String = "737b07fd2c6eac989f041d469b9d430660fbb17f04ea1c8ad2650fc2e29c9a99"

    override fun name(): String = "getGameStateV2AtRoundHost"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    // Query document text
    override fun document(): String = QUERY_DOCUMENT

    // Response adapter for Data
    override fun adapter(): Adapter<Data> = GameStateAtRoundAdapter.obj()

    // Writes eventId and round as query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Both variables are declared non-null in the document (ID! and Int!), so each one must be
        // present in the written JSON.
        EventRoundInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * Fragments are listed flat after the operation. Every spread reachable from
         * GameStateV2Host must be defined here: DropV2, GameStateV2 and, through it, DraftPod,
         * PodV2, SeatV2, DeckConstruction, RoundsV2, MatchesV2, TeamResultV2, TeamV2 and User.
         * Removing one makes the document invalid. ${'$'} puts a literal dollar sign into the raw
         * string, so Kotlin does not read the variable names as templates.
         */
        val QUERY_DOCUMENT: String = """query getGameStateV2AtRoundHost(${'$'}eventId: ID!, ${'$'}round: Int!) { gameStateV2AtRound(eventId: ${'$'}eventId, round: ${'$'}round) { __typename ...GameStateV2Host } }  fragment SeatV2 on SeatV2 { seatNumber teamId }  fragment PodV2 on PodV2 { podNumber seats { __typename ...SeatV2 } }  fragment DraftPod on DraftV2 { pods { __typename ...PodV2 } timerId }  fragment DeckConstruction on DeckConstructionV2 { timerId seats { __typename ...SeatV2 } }  fragment TeamResultV2 on TeamResultV2 { matchId submitter isBye wins losses draws teamId }  fragment MatchesV2 on MatchV2 { matchId isBye teamIds results { __typename ...TeamResultV2 } tableNumber }  fragment RoundsV2 on RoundV2 { roundId roundNumber isFinalRound isPlayoff isCertified matches { __typename ...MatchesV2 } pairingStrategy canRollback timerId }  fragment User on User { personaId displayName firstName lastName }  fragment TeamV2 on TeamV2 { teamId teamName players { __typename ...User } }  fragment GameStateV2 on GameStateV2 { eventId minRounds playoffRounds draft { __typename ...DraftPod } playoffDraft { __typename ...DraftPod } deckConstruction { __typename ...DeckConstruction } currentRoundNumber rounds { __typename ...RoundsV2 } teams { __typename ...TeamV2 } podPairingType gamesToWin }  fragment DropV2 on DropV2 { teamId roundNumber }  fragment GameStateV2Host on GameStateV2 { __typename ...GameStateV2 drops { __typename ...DropV2 } }"""
    }
}
