/*
 * Models a GraphQL mutation that sends one StartPhaseInputV2 value and receives the resulting game
 * state. serializeVariables writes the constructor property through StartPhaseMutationAdapter, and
 * adapter() reads the reply through CreateNextRoundV2Adapter into Data. The returned object is
 * held as __typename plus a GameStateV2Host fragment model. In the document, that fragment spreads
 * GameStateV2, which pulls in nested fragments for draft pods, seats, deck construction, rounds,
 * matches, results and teams, and then adds drops.
 */
package app.graphql.operations

import app.draft2.GameStateV2Host
import app.event.query.StartPhaseInputV2
import app.graphql.adapter.CreateNextRoundV2Adapter
import app.graphql.adapter.StartPhaseMutationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnnecessaryVariable")
data class CreateNextRoundV2Mutation(
    val startPhaseInput: StartPhaseInputV2,
) : Mutation<CreateNextRoundV2Mutation.Data> {
  /**
   * A fixed identifier string that is returned unchanged.
   */
  override fun id(): String = "37127d6150ad310c43a3501ab9f4d3517a424fc6fbc8c299243252fc955517eb"

  override fun document(): String = document

  override fun name(): String = "createNextRoundV2"
  /**
   * The root is typed Mutation, which matches the mutation keyword in document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StartPhaseMutationAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<CreateNextRoundV2Mutation.Data> {
    return CreateNextRoundV2Adapter.obj()
  }

  data class CreateNextRoundV2(
    val __typename: String,
    val gameStateV2Host: GameStateV2Host,
  )

  /**
   * createNextRoundV2 is nullable, so a reply whose field is null still parses, and callers must
   * handle the missing result.
   */
  data class Data(
    val createNextRoundV2: CreateNextRoundV2Mutation.CreateNextRoundV2?,
  ) : Mutation.Data

  companion object Companion {
    /**
     * The variable is called startPhaseInput in both the constructor and the document, and it is
     * passed to the server argument input. The fragment order in this text is not significant,
     * because each fragment is referenced by name.
     */
    val document: String = "mutation createNextRoundV2(\$startPhaseInput: StartPhaseInputV2!) { createNextRoundV2(input: \$startPhaseInput) { __typename ...GameStateV2Host } }  fragment SeatV2 on SeatV2 { seatNumber teamId }  fragment PodV2 on PodV2 { podNumber seats { __typename ...SeatV2 } }  fragment DraftPod on DraftV2 { pods { __typename ...PodV2 } timerId }  fragment DeckConstruction on DeckConstructionV2 { timerId seats { __typename ...SeatV2 } }  fragment TeamResultV2 on TeamResultV2 { matchId submitter isBye wins losses draws teamId }  fragment MatchesV2 on MatchV2 { matchId isBye teamIds results { __typename ...TeamResultV2 } tableNumber }  fragment RoundsV2 on RoundV2 { roundId roundNumber isFinalRound isPlayoff isCertified matches { __typename ...MatchesV2 } pairingStrategy canRollback timerId }  fragment User on User { personaId displayName firstName lastName }  fragment TeamV2 on TeamV2 { teamId teamName players { __typename ...User } }  fragment GameStateV2 on GameStateV2 { eventId minRounds playoffRounds draft { __typename ...DraftPod } playoffDraft { __typename ...DraftPod } deckConstruction { __typename ...DeckConstruction } currentRoundNumber rounds { __typename ...RoundsV2 } teams { __typename ...TeamV2 } podPairingType gamesToWin }  fragment DropV2 on DropV2 { teamId roundNumber }  fragment GameStateV2Host on GameStateV2 { __typename ...GameStateV2 drops { __typename ...DropV2 } }"
  }
}
