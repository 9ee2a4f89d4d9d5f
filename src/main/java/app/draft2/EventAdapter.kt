package app.draft2

import adapters.StatusAdapter
import app.event.query.PodPairingTypeV2
import json.Adapters
import json.CustomScalarAdapters
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Reads GameState fields directly, with no rewind; GameStateV2HostAdapter runs it after rewinding
 * the host object.
 */
object EventAdapter : JsonAdapter<GameState> {
  /**
   * The trailing index comments must match the when branches in fromJson; appending keeps existing
   * indices stable.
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
    // The loop stops once selectName returns an index outside this list.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> eventId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> minRounds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> playoffRounds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Every nested object adapter is wrapped with true, matching their rewinding fromJson.
        3 -> draft = Adapters.nullable(Adapters.obj(DraftAdapter,true)).fromJson(reader, customScalarAdapters)
        4 -> playoffDraft = Adapters.nullable(Adapters.obj(PlayoffDraftAdapter,true)).fromJson(reader, customScalarAdapters)
        5 -> deckConstruction = Adapters.nullable(Adapters.obj(DeckConstructionAdapter, true)).fromJson(reader, customScalarAdapters)
        // currentRoundNumber uses the non-null adapter, unlike the other counts.
        6 -> currentRoundNumber = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> rounds = Adapters.nullable(Adapters.list(Adapters.obj(RoundAdapter,true))).fromJson(reader, customScalarAdapters)
        8 -> teams = Adapters.nullable(Adapters.list(Adapters.obj(TeamAdapter,true))).fromJson(reader, customScalarAdapters)
        // PodPairingTypeV2 is read through StatusAdapter, wrapped to allow null.
        9 -> podPairingType = Adapters.nullable(StatusAdapter).fromJson(reader, customScalarAdapters)
        10 -> gamesToWin = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // eventId and currentRoundNumber are required; absent ones throw NullPointerException, while
    // every other field stays null when missing.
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
    // Fields are written in RESPONSE_NAMES order; null values are still written under their names
    // rather than omitted.
    writer.name("eventId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("minRounds")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.minRounds)
    writer.name("playoffRounds")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffRounds)
    writer.name("draft")
    Adapters.nullable(Adapters.obj(DraftAdapter,true)).toJson(writer, customScalarAdapters,
        value.draft)
    writer.name("playoffDraft")
    Adapters.nullable(Adapters.obj(PlayoffDraftAdapter,true)).toJson(writer, customScalarAdapters, value.playoffDraft)
    writer.name("deckConstruction")
    Adapters.nullable(Adapters.obj(DeckConstructionAdapter, true)).toJson(writer, customScalarAdapters, value.deckConstruction)
    writer.name("currentRoundNumber")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.currentRoundNumber)
    writer.name("rounds")
    Adapters.nullable(Adapters.list(Adapters.obj(RoundAdapter,true))).toJson(writer, customScalarAdapters,
        value.rounds)
    writer.name("teams")
    Adapters.nullable(Adapters.list(Adapters.obj(TeamAdapter,true))).toJson(writer, customScalarAdapters,
        value.teams)
    writer.name("podPairingType")
    Adapters.nullable(StatusAdapter).toJson(writer, customScalarAdapters, value.podPairingType)
    writer.name("gamesToWin")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.gamesToWin)
  }
}
