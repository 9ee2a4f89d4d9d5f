/*
 * A round with id, number and matches plus optional flags, pairing strategy and timer id; each
 * Match wraps a MatchesV2.
 */
package app.draft2

data class RoundsV2(
    val roundId: String,
    val roundNumber: Int,
    val isFinalRound: Boolean?,
    val isPlayoff: Boolean?,
    val isCertified: Boolean?,
    val matches: List<Match>,
    val pairingStrategy: String?,
    val canRollback: Boolean?,
    val timerId: String?
) {
  data class Match(
      val __typename: String,
      val matchesV2: MatchesV2
  )
}
