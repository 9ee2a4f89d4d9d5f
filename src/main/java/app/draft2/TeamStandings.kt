/*
 * Holds one team's standing: its rank, its win, loss and draw counts, its match points and three
 * win percentages stored as Double.
 */
package app.draft2

data class TeamStandings(
    val teamId: String,
    val rank: Int,
    val wins: Int,
    val losses: Int,
    val draws: Int,
    val matchPoints: Int,
    val gameWinPercent: Double,
    val opponentGameWinPercent: Double,
    val opponentMatchWinPercent: Double,
) {
    /**
     * Prints under the label TeamStandingsV2 instead of the class name.
     */
    override fun toString(): String =
        "TeamStandingsV2(teamId=$teamId, rank=$rank, wins=$wins, losses=$losses, draws=$draws, matchPoints=$matchPoints, gameWinPercent=$gameWinPercent, opponentGameWinPercent=$opponentGameWinPercent, opponentMatchWinPercent=$opponentMatchWinPercent)"
}
