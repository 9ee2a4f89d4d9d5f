package app.eventjoin

/**
 * A round together with its matches. playerMatches is nullable, though the host mapper always sets
 * a list.
 */
data class HostRoundData(
    override val roundId: String,
    override val roundNumber: Int,
    override val isFinalRound: Boolean,
    val playerMatches: List<MatchData>?
) : Round(
    roundId = roundId,
    roundNumber = roundNumber,
    isFinalRound = isFinalRound
)
