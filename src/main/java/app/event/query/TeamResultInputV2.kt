package app.event.query

import A3.y_2

/**
 * submitter has no default, so every caller must supply it explicitly.
 */
data class TeamResultInputV2(
  val matchId: String,
  val submitter: y_2<String>,
  val isBye: Boolean,
  val wins: Int,
  val losses: Int,
  val draws: Int,
  val teamId: String
)
