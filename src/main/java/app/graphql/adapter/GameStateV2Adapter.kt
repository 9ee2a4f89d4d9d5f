/*
 * Decodes and encodes an event's game state at a round: its id, the current round number, optional
 * round limits, and optional lists of teams and rounds. Teams go through TypenameCollectionAdapter
 * with buffering, and rounds go through StandingsDataAdapter, which in turn decodes each standing.
 * Only eventId and currentRoundNumber are required.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventStandingsV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameStateV2Adapter : Adapter<GetEventStandingsV2Query.GameStateV2AtRound> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStandingsV2Query.GameStateV2AtRound {
    var eventId: String? = null
    var currentRoundNumber: Int? = null
    var minRounds: Int? = null
    var gamesToWin: Int? = null
    var teams: List<GetEventStandingsV2Query.Team>? = null
    var rounds: List<GetEventStandingsV2Query.Round>? = null

    // Keys may arrive in any order. Each index from selectName routes to the matching field, and
    // any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
        // Read with the non-null IntAdapter, while minRounds and gamesToWin below use
        // NullableIntAdapter and may stay null.
        1 -> currentRoundNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> minRounds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> gamesToWin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Team elements are buffered with obj(true) so TypenameCollectionAdapter can rewind over
        // each one, and the whole list may be null.
        4 -> teams = TypenameCollectionAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        5 -> rounds = StandingsDataAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The two assertions throw if eventId or currentRoundNumber never appeared. The other four
    // fields stay null when absent.
    return GetEventStandingsV2Query.GameStateV2AtRound(
        eventId = eventId!!,
        currentRoundNumber = currentRoundNumber!!,
        minRounds = minRounds,
        gamesToWin = gamesToWin,
        teams = teams,
        rounds = rounds
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventStandingsV2Query.GameStateV2AtRound) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)

    writer.name("currentRoundNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentRoundNumber)

    writer.name("minRounds")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minRounds)

    writer.name("gamesToWin")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.gamesToWin)

    writer.name("teams")
    TypenameCollectionAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.teams)

    writer.name("rounds")
    StandingsDataAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.rounds)
  }

  /**
   * Each key's position must match its branch number in fromJson. For example, swapping minRounds
   * and gamesToWin here without renumbering the branches would store each value in the other
   * field.
   */
  private val RESPONSE_KEYS = listOf(
      "eventId",
      "currentRoundNumber",
      "minRounds",
      "gamesToWin",
      "teams",
      "rounds"
  )
}
