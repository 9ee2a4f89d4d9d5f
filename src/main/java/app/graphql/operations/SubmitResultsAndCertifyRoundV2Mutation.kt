/*
 * Describes a GraphQL mutation that submits team results for an event and certifies the round,
 * returning the host view of the game state. Apollo writes eventId and results through
 * serializeVariables, sends the document or its id, and parses the reply with adapter() into Data.
 * The reply field is nullable, so Data may hold null instead of a result. When present, the result
 * wraps a GameStateV2Host value filled from a chain of fragments in the document.
 */
package app.graphql.operations

import app.event.query.TeamResultInputV2
import app.draft2.GameStateV2Host
import app.graphql.adapter.EventResultsDataAdapter
import app.graphql.adapter.SubmitResultsDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The document declares results as [TeamResultInputV2!]!, so every element must be non-null and
 * serialize as a TeamResultInputV2.
 */
class SubmitResultsAndCertifyRoundV2Mutation(
  val eventId: String,
  val results: List<TeamResultInputV2>,
) : Mutation<SubmitResultsAndCertifyRoundV2Mutation.Data> {
  /**
   * Operation identifier paired with the text in document(); change both together.
   */
  override fun id(): String = "c8eb74f4f53d004a6cef5faadda28884b87a7638c9d2a4d83b400c0db2c4c7c0"

  override fun document(): String = Companion.document()

  override fun name(): String = "submitResultsAndCertifyRoundV2"
  /**
   * The root type here is Mutation, not Query as in the query operations.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Both variables come from this one operation; the document types them as ID! and
    // [TeamResultInputV2!]!, so neither the id nor the list may be null.
    EventResultsDataAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SubmitResultsDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitResultsAndCertifyRoundV2Mutation) return false
    if (eventId != other.eventId) return false
    // results are compared as ordered lists, relying on TeamResultInputV2's own equals for each
    // element.
    if (results != other.results) return false
    return true
  }

  override fun hashCode(): Int {
    var result = eventId.hashCode()
    // eventId hash times 31 plus the list hash, so the same results in another order usually hash
    // differently.
    result = 31 * result + results.hashCode()
    return result
  }

  override fun toString(): String {
    return "SubmitResultsAndCertifyRoundV2Mutation(eventId=" + eventId + ", results=" + results + ")"
  }

  /**
   * Root Mutation
   */
  class Data(
    val submitResultsAndCertifyRoundV2: SubmitResultsAndCertifyRoundV2?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (submitResultsAndCertifyRoundV2 != other.submitResultsAndCertifyRoundV2) return false
      return true
    }

    override fun hashCode(): Int {
      // A null result hashes to 0, and two Data values that both hold null are equal.
      return submitResultsAndCertifyRoundV2?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(submitResultsAndCertifyRoundV2=" + submitResultsAndCertifyRoundV2 + ")"
    }
  }

  class SubmitResultsAndCertifyRoundV2(
    val __typename: String,
    val gameStateV2Host: GameStateV2Host,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubmitResultsAndCertifyRoundV2) return false
      // __typename is part of equality alongside the game state.
      if (__typename != other.__typename) return false
      if (gameStateV2Host != other.gameStateV2Host) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + gameStateV2Host.hashCode()
      return result
    }

    override fun toString(): String {
      return "SubmitResultsAndCertifyRoundV2(__typename=" + __typename + ", gameStateV2Host=" + gameStateV2Host + ")"
    }
  }

  companion object {
    /**
     * Fragments follow the operation with the nested ones first. GameStateV2Host spreads
     * GameStateV2 and adds drops, and GameStateV2 in turn pulls in draft, deck construction,
     * rounds and teams. GraphQL requires every spread fragment to be defined in the same document,
     * so removing a definition that is still spread makes the document invalid.
     */
    fun document(): String =
      "mutation submitResultsAndCertifyRoundV2(${'$'}eventId: ID!, ${'$'}results: [TeamResultInputV2!]!) { submitResultsAndCertifyRoundV2(eventId: ${'$'}eventId, results: ${'$'}results) { __typename ...GameStateV2Host } }  fragment SeatV2 on SeatV2 { seatNumber teamId }  fragment PodV2 on PodV2 { podNumber seats { __typename ...SeatV2 } }  fragment DraftPod on DraftV2 { pods { __typename ...PodV2 } timerId }  fragment DeckConstruction on DeckConstructionV2 { timerId seats { __typename ...SeatV2 } }  fragment TeamResultV2 on TeamResultV2 { matchId submitter isBye wins losses draws teamId }  fragment MatchesV2 on MatchV2 { matchId isBye teamIds results { __typename ...TeamResultV2 } tableNumber }  fragment RoundsV2 on RoundV2 { roundId roundNumber isFinalRound isPlayoff isCertified matches { __typename ...MatchesV2 } pairingStrategy canRollback timerId }  fragment User on User { personaId displayName firstName lastName }  fragment TeamV2 on TeamV2 { teamId teamName players { __typename ...User } }  fragment GameStateV2 on GameStateV2 { eventId minRounds playoffRounds draft { __typename ...DraftPod } playoffDraft { __typename ...DraftPod } deckConstruction { __typename ...DeckConstruction } currentRoundNumber rounds { __typename ...RoundsV2 } teams { __typename ...TeamV2 } podPairingType gamesToWin }  fragment DropV2 on DropV2 { teamId roundNumber }  fragment GameStateV2Host on GameStateV2 { __typename ...GameStateV2 drops { __typename ...DropV2 } }"
  }
}
