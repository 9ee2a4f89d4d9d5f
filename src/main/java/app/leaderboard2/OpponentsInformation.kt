/*
 * Holds the opponents' match and game win percentages as display-ready strings.
 */
package app.leaderboard2

data class OpponentsInformation(
    val matchWinPercentage: String,
    val gameWinPercentage: String
)
