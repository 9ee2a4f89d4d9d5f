/*
 * Holds one team's row in the standings: its rank, its win, loss and draw counts, its match points
 * and three percentages. Equality and hashing cover all nine fields.
 */
package app.eventjoin

class StandingItem(
    val team: Team,
    val rank: Int,
    val wins: Int,
    val losses: Int,
    val draws: Int,
    val matchPoints: Int,
    val gameWinPercentage: Double,
    val opponentGameWinPercentage: Double,
    val opponentMatchWinPercentage: Double
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandingItem) return false

        if (team != other.team) return false
        if (rank != other.rank) return false
        if (wins != other.wins) return false
        if (losses != other.losses) return false
        if (draws != other.draws) return false
        if (matchPoints != other.matchPoints) return false
        // compareTo uses Double.compare rules, so NaN equals NaN while 0.0 and -0.0 differ.
        // Example: two rows that match except for 0.0 against -0.0 are unequal, which agrees with
        // Double.hashCode keeping those two values apart.
        if (gameWinPercentage.compareTo(other.gameWinPercentage) != 0) return false
        if (opponentGameWinPercentage.compareTo(other.opponentGameWinPercentage) != 0) return false
        if (opponentMatchWinPercentage.compareTo(other.opponentMatchWinPercentage) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = team.hashCode()
        // The Int fields are added to the hash directly, with no hashCode call.
        result = 31 * result + rank
        result = 31 * result + wins
        result = 31 * result + losses
        result = 31 * result + draws
        result = 31 * result + matchPoints
        result = 31 * result + gameWinPercentage.hashCode()
        result = 31 * result + opponentGameWinPercentage.hashCode()
        result = 31 * result + opponentMatchWinPercentage.hashCode()
        return result
    }

    override fun toString(): String {
        return "StandingDataItem(team=$team, rank=$rank, wins=$wins, losses=$losses, draws=$draws, matchPoints=$matchPoints, gameWinPercentage=$gameWinPercentage, opponentGameWinPercentage=$opponentGameWinPercentage, opponentMatchWinPercentage=$opponentMatchWinPercentage)"
    }

}
