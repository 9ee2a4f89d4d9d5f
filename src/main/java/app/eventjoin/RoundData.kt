/*
 * A concrete round that holds its matches, timer and flags. It keeps its own private copies of the
 * id, number and final flag and passes them on to Round. Equality and hashing cover all eight
 * fields.
 */
package app.eventjoin

class RoundData(
    private val roundId: String,
    private val roundNumber: Int,
    val isFinalRound: Boolean,
    val canRollBack: Boolean,
    private val isCertified: Boolean,
    var playerMatches: MutableList<MatchData>,
    val matchTimer: String?,
    val isPlayOff: Boolean?
) : Round(roundId, roundNumber, isFinalRound) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundData) return false

        if (roundId != other.roundId) return false
        if (roundNumber != other.roundNumber) return false
        if (isFinalRound != other.isFinalRound) return false
        if (canRollBack != other.canRollBack) return false
        if (isCertified != other.isCertified) return false
        // List equality depends on order and on each MatchData's equals. Because playerMatches is
        // a mutable var, equality and the hash change whenever the list or its contents change.
        if (playerMatches != other.playerMatches) return false
        if (matchTimer != other.matchTimer) return false
        if (isPlayOff != other.isPlayOff) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roundId.hashCode()
        result = 31 * result + roundNumber.hashCode()
        result = 31 * result + isFinalRound.hashCode()
        result = 31 * result + canRollBack.hashCode()
        result = 31 * result + isCertified.hashCode()
        result = 31 * result + playerMatches.hashCode()
        // A null matchTimer or isPlayOff adds 0 to the hash.
        result = 31 * result + (matchTimer?.hashCode() ?: 0)
        result = 31 * result + (isPlayOff?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoundDataJoin(roundId=$roundId, roundNumber=$roundNumber, isFinalRound=$isFinalRound, canRollBack=$canRollBack, isCertified=$isCertified, playerMatches=$playerMatches, matchTimer=$matchTimer, isPlayOff=$isPlayOff)"
    }
}
