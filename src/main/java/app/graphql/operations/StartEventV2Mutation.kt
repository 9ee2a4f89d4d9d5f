/*
 * Builds the request that starts an event from a single input object and returns the resulting
 * game state as the host sees it. StartPhaseArgsAdapter writes $startPhaseInput, and document()
 * supplies the query text. StartEventAdapter parses the reply into Data and then StartEventV2,
 * which carries GameStateV2Host. The document nests many fragments: GameStateV2Host spreads
 * GameStateV2 and adds drops. GameStateV2 reaches seats, pods, rounds, matches, results and teams
 * through further fragments.
 */
package app.graphql.operations

import app.graphql.adapter.StartEventAdapter
import app.graphql.adapter.StartPhaseArgsAdapter
import app.draft2.GameStateV2Host
import app.event.query.StartPhaseInputV2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The whole start request is one value, so equality and hashing depend only on startPhaseInput.
 */
class StartEventV2Mutation(
  val startPhaseInput: StartPhaseInputV2,
) : Mutation<StartEventV2Mutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StartPhaseArgsAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = StartEventAdapter.obj()

  override fun document(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StartEventV2Mutation) return false
    if (startPhaseInput != other.startPhaseInput) return false
    return true
  }

  /**
   * With a single field, the hash is just startPhaseInput's hash.
   */
  override fun hashCode(): Int {
    var result = startPhaseInput.hashCode()
    return result
  }

  /**
   * A fixed string that does not vary with startPhaseInput, so every instance reports the same id.
   */
  override fun id(): String =
      "b41f6f1ae78c9b939107a6392ebf6d9d4e71b559f1f6ebcb3ae628338e47285a"

  override fun name(): String = "startEventV2"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun toString(): String =
      "StartEventV2Mutation(startPhaseInput=" + startPhaseInput + ")"

  companion object {
    /**
     * The variable is named startPhaseInput but is passed to the argument named input, so the
     * adapter must write the variable name, not the argument name. Every fragment reachable from
     * GameStateV2Host is defined in this string, because GraphQL rejects a spread of an undefined
     * fragment.
     */
    fun document(): String =
        "mutation startEventV2(\$startPhaseInput: StartPhaseInputV2!) { startEventV2(input: \$startPhaseInput) { __typename ...GameStateV2Host } }  fragment SeatV2 on SeatV2 { seatNumber teamId }  fragment PodV2 on PodV2 { podNumber seats { __typename ...SeatV2 } }  fragment DraftPod on DraftV2 { pods { __typename ...PodV2 } timerId }  fragment DeckConstruction on DeckConstructionV2 { timerId seats { __typename ...SeatV2 } }  fragment TeamResultV2 on TeamResultV2 { matchId submitter isBye wins losses draws teamId }  fragment MatchesV2 on MatchV2 { matchId isBye teamIds results { __typename ...TeamResultV2 } tableNumber }  fragment RoundsV2 on RoundV2 { roundId roundNumber isFinalRound isPlayoff isCertified matches { __typename ...MatchesV2 } pairingStrategy canRollback timerId }  fragment User on User { personaId displayName firstName lastName }  fragment TeamV2 on TeamV2 { teamId teamName players { __typename ...User } }  fragment GameStateV2 on GameStateV2 { eventId minRounds playoffRounds draft { __typename ...DraftPod } playoffDraft { __typename ...DraftPod } deckConstruction { __typename ...DeckConstruction } currentRoundNumber rounds { __typename ...RoundsV2 } teams { __typename ...TeamV2 } podPairingType gamesToWin }  fragment DropV2 on DropV2 { teamId roundNumber }  fragment GameStateV2Host on GameStateV2 { __typename ...GameStateV2 drops { __typename ...DropV2 } }"
  }

  /**
   * startEventV2 is nullable, so a null reply is kept as null and hashes to 0.
   */
  class Data(
    val startEventV2: StartEventV2?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (startEventV2 != other.startEventV2) return false
      return true
    }

    override fun hashCode(): Int {
      var result = startEventV2?.hashCode() ?: 0
      return result
    }

    override fun toString(): String =
        "Data(startEventV2=" + startEventV2 + ")"
  }

  /**
   * Holds the requested __typename together with the GameStateV2Host fields. Equality compares
   * both, so two replies with the same game state but different typenames are not equal.
   */
  class StartEventV2(
    val typename: String,
    val gameStateV2Host: GameStateV2Host,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StartEventV2) return false
      if (typename != other.typename) return false
      if (gameStateV2Host != other.gameStateV2Host) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + gameStateV2Host.hashCode()
      return result
    }

    override fun toString(): String =
        "StartEventV2(__typename=" + typename + ", gameStateV2Host=" + gameStateV2Host + ")"
  }
}
