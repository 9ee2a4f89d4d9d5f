/*
 * One round's id, number and final flag, as passed to Round, plus its matches.
 */
package app.eventjoin

data class HostRoundData(
    val roundId: String,
    val roundNumber: Int,
    val isFinalRound: Boolean,
    val playerMatches: List<MatchData>?
) : Round(
    roundId = roundId,
    roundNumber = roundNumber,
    isFinalRound = isFinalRound
)
