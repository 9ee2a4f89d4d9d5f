/*
 * Pairs a team id with a round number, and both are required.
 */
package app.draft2

data class DropV2(
  val teamId: String,
  val roundNumber: Int,
)
