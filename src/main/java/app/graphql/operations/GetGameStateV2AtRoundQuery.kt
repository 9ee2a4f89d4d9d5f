/*
 * Builds the Apollo query for the non-host game state of an event at one round. serializeVariables
 * turns eventId and round into the query's variables, and QUERY_DOCUMENT is sent as the operation
 * text. The adapter returned by adapter() decodes the reply into Data, whose nullable
 * gameStateV2AtRound wraps a GameState. The document matches GetGameStateV2AtRoundHostQuery's,
 * except that it spreads ...GameStateV2 directly, so no drops field is requested.
 */
package app.graphql.operations

import app.draft2.GameState
import app.graphql.adapter.GameStateV2AtRoundAdapter
import app.graphql.adapter.PlayerRoundInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetGameStateV2AtRoundQuery(
    val eventId: String,
    val round: Int
) : Query<GetGameStateV2AtRoundQuery.Data> {

    /**
     * gameStateV2AtRound is nullable because the response field is nullable; a null value means no
     * state came back for that event and round.
     */
    data class Data(
        val gameStateV2AtRound: GameStateV2AtRound?
    ) : Query.Data

    /**
     * gameStateV2 carries the GameState fields picked by the GameStateV2 fragment, read from the
     * same JSON object as __typename.
     */
    data class GameStateV2AtRound(
        val __typename: String,
        val gameStateV2: GameState
    )

    override fun id(): String = "24a4d1a93fbef9c8b3fa1717fa1cc54950ab0c41ff68e6a4b85091ef05c10422"

    override fun name(): String = "getGameStateV2AtRound"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    // Query document text
    override fun document(): String = QUERY_DOCUMENT

    // Response adapter for Data
    override fun adapter(): Adapter<Data> = GameStateV2AtRoundAdapter.obj()

    // Writes eventId and round as query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The query object is passed in whole. round is a Kotlin Int sent as a GraphQL Int!, and
        // both are signed 32-bit, so every value of the property fits the variable's range.
        PlayerRoundInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * The GameStateV2 fragment depends on DraftPod (used for both draft and playoffDraft),
         * DeckConstruction, RoundsV2 and TeamV2. Those in turn need PodV2, SeatV2, MatchesV2,
         * TeamResultV2 and User, and every one must stay defined here for the document to
         * validate.
         */
        val QUERY_DOCUMENT: String = """query getGameStateV2AtRound(${'$'}eventId: ID!, ${'$'}round: Int!) { gameStateV2AtRound(eventId: ${'$'}eventId, round: ${'$'}round) { __typename ...GameStateV2 } }  fragment SeatV2 on SeatV2 { seatNumber teamId }  fragment PodV2 on PodV2 { podNumber seats { __typename ...SeatV2 } }  fragment DraftPod on DraftV2 { pods { __typename ...PodV2 } timerId }  fragment DeckConstruction on DeckConstructionV2 { timerId seats { __typename ...SeatV2 } }  fragment TeamResultV2 on TeamResultV2 { matchId submitter isBye wins losses draws teamId }  fragment MatchesV2 on MatchV2 { matchId isBye teamIds results { __typename ...TeamResultV2 } tableNumber }  fragment RoundsV2 on RoundV2 { roundId roundNumber isFinalRound isPlayoff isCertified matches { __typename ...MatchesV2 } pairingStrategy canRollback timerId }  fragment User on User { personaId displayName firstName lastName }  fragment TeamV2 on TeamV2 { teamId teamName players { __typename ...User } }  fragment GameStateV2 on GameStateV2 { eventId minRounds playoffRounds draft { __typename ...DraftPod } playoffDraft { __typename ...DraftPod } deckConstruction { __typename ...DeckConstruction } currentRoundNumber rounds { __typename ...RoundsV2 } teams { __typename ...TeamV2 } podPairingType gamesToWin }"""
    }
}
