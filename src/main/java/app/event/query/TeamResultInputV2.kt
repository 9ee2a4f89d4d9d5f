/*
 * Holds one team's wins, losses and draws for a match. Submitter has no default, so it must always
 * be passed.
 */
package app.event.query

import com.apollographql.apollo3.api.Optional

data class TeamResultInputV2(
  val matchId: String,
  val submitter: Optional<String?>,
  val isBye: Boolean,
  val wins: Int,
  val losses: Int,
  val draws: Int,
  val teamId: String
)
