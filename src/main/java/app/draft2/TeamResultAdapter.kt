package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object TeamResultAdapter: b_2<TeamResult> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): TeamResult {
    var matchId: String? = null
    var submitter: String? = null
    var isBye: Boolean? = null
    var wins: Int? = null
    var losses: Int? = null
    var draws: Int? = null
    var teamId: String? = null
    while (true) {
      // Each index is a position in RESPONSE_NAMES; reordering that list without these branches
      // assigns values to the wrong fields.
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> matchId = d_2.a.fromJson(reader, customScalarAdapters)
        1 -> submitter = d_2.a.fromJson(reader, customScalarAdapters)
        2 -> isBye = d_2.f.fromJson(reader, customScalarAdapters)
        3 -> wins = d_2.b.fromJson(reader, customScalarAdapters)
        4 -> losses = d_2.b.fromJson(reader, customScalarAdapters)
        5 -> draws = d_2.b.fromJson(reader, customScalarAdapters)
        6 -> teamId = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All seven fields are required: a missing one throws NullPointerException here, only after
    // the loop ends. A repeated key keeps its last value.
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
   * Written in the same order as RESPONSE_NAMES, so output matches what fromJson expects.
   */
  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: TeamResult) {
    writer.i1("matchId")
    d_2.a.toJson(writer, customScalarAdapters, value.matchId)
    writer.i1("submitter")
    d_2.a.toJson(writer, customScalarAdapters, value.submitter)
    writer.i1("isBye")
    d_2.f.toJson(writer, customScalarAdapters, value.isBye)
    writer.i1("wins")
    d_2.b.toJson(writer, customScalarAdapters, value.wins)
    writer.i1("losses")
    d_2.b.toJson(writer, customScalarAdapters, value.losses)
    writer.i1("draws")
    d_2.b.toJson(writer, customScalarAdapters, value.draws)
    writer.i1("teamId")
    d_2.a.toJson(writer, customScalarAdapters, value.teamId)
  }

  /**
   * Order must match the when indices in fromJson.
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
