/*
 * Converts a game state object between JSON and GameState, field by field. fromJson matches each
 * name against RESPONSE_NAMES, fills the local for that index and then builds GameState; toJson
 * writes the same eleven names in the same order. Nested objects go through obj(true), which
 * buffers them so the wrapper adapters can rewind and reread them. GameStateV2HostAdapter calls
 * fromJson on a rewound reader to parse the state out of the host object.
 */
package app.draft2

import adapters.StatusAdapter
import app.event.query.PodPairingTypeV2
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventAdapter : Adapter<GameState> {
  /**
   * The trailing numbers give each name's index, which must match the branch numbers in fromJson;
   * adding or reordering a name means renumbering those branches.
   */
  val RESPONSE_NAMES: List<String> = listOf(
          "eventId",			//0
          "minRounds",			//1
          "playoffRounds",		//2
          "draft",				//3
          "playoffDraft",		//4
          "deckConstruction",	//5
          "currentRoundNumber",	//6
          "rounds",				//7
          "teams",				//8
          "podPairingType",		//9
          "gamesToWin",			//10
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameState {
    // Every local starts null, so a field absent from the JSON stays null unless the build below
    // requires it.
    var eventId: String? = null
    var minRounds: Int? = null
    var playoffRounds: Int? = null
    var draft: GameState.Draft? = null
    var playoffDraft: GameState.PlayoffDraft? = null
    var deckConstruction: GameState.DeckConstruction? = null
    var currentRoundNumber: Int? = null
    var rounds: List<GameState.Round>? = null
    var teams: List<GameState.Team>? = null
    var podPairingType: PodPairingTypeV2? = null
    var gamesToWin: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> minRounds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> playoffRounds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // nullable() accepts an explicit JSON null, and obj(true) buffers the nested object so
        // DraftAdapter can read __typename and then rewind for DraftPodAdapter.
        3 -> draft = DraftAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> playoffDraft = PlayoffDraftAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> deckConstruction = DeckConstructionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        6 -> currentRoundNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        // list().nullable() lets the whole list be null, but each element must be a non-null
        // object, which RoundAdapter reads from its own buffered copy.
        7 -> rounds = RoundAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        8 -> teams = TeamAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // podPairingType is parsed as PodPairingTypeV2 through StatusAdapter, wrapped so that a
        // JSON null yields null.
        9 -> podPairingType = StatusAdapter.nullable().fromJson(reader, customScalarAdapters)
        10 -> gamesToWin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only eventId and currentRoundNumber are required: if either is missing, the !! throws
    // NullPointerException, while every other field may be null.
    return GameState(
      eventId!!,
      minRounds,
      playoffRounds,
      draft,
      playoffDraft,
      deckConstruction,
      currentRoundNumber!!,
      rounds,
      teams,
      podPairingType,
      gamesToWin,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameState
  ) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("minRounds")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minRounds)
    writer.name("playoffRounds")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffRounds)
    writer.name("draft")
    DraftAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.draft)
    writer.name("playoffDraft")
    PlayoffDraftAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playoffDraft)
    writer.name("deckConstruction")
    DeckConstructionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.deckConstruction)
    writer.name("currentRoundNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentRoundNumber)
    writer.name("rounds")
    RoundAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.rounds)
    writer.name("teams")
    TeamAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.teams)
    writer.name("podPairingType")
    StatusAdapter.nullable().toJson(writer, customScalarAdapters, value.podPairingType)
    writer.name("gamesToWin")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.gamesToWin)
  }
}
