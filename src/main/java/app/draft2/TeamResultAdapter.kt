/*
 * Maps a match-result JSON object to TeamResult and back, with one key per field in the order of
 * RESPONSE_NAMES. Reading collects each value into a nullable local and builds the result only
 * after no listed key remains. Writing emits the seven names in a fixed order.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamResultAdapter: Adapter<TeamResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamResult {
    var matchId: String? = null
    var submitter: String? = null
    var isBye: Boolean? = null
    var wins: Int? = null
    var losses: Int? = null
    var draws: Int? = null
    var teamId: String? = null
    while (true) {
      // Each index from 0 to 6 stands for the name at that position in RESPONSE_NAMES, so a wins
      // key gives 3 and is read as an Int. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> matchId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> submitter = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> isBye = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> wins = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> losses = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> draws = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> teamId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All seven fields are required, so a missing or null key, including isBye or any count, makes
    // the !! throw NullPointerException. A key seen twice keeps its last value.
    return TeamResult(
      matchId = matchId!!,
      submitter = submitter!!,
      isBye = isBye!!,
      wins = wins!!,
      losses = losses!!,
      draws = draws!!,
      teamId = teamId!!
    )
  }

  /**
   * Writes names and values without opening or closing an object, so the caller has to wrap it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamResult) {
    writer.name("matchId")
    StringAdapter.toJson(writer, customScalarAdapters, value.matchId)
    writer.name("submitter")
    StringAdapter.toJson(writer, customScalarAdapters, value.submitter)
    writer.name("isBye")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBye)
    writer.name("wins")
    IntAdapter.toJson(writer, customScalarAdapters, value.wins)
    writer.name("losses")
    IntAdapter.toJson(writer, customScalarAdapters, value.losses)
    writer.name("draws")
    IntAdapter.toJson(writer, customScalarAdapters, value.draws)
    writer.name("teamId")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamId)
  }

  /**
   * These positions must match the when branches in fromJson; reordering the list without changing
   * them would load values into the wrong fields.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "matchId",
    "submitter",
    "isBye",
    "wins",
    "losses",
    "draws",
    "teamId",
  )
}
