package app.eventjoin

/**
 * This is one match the team plays in. teams holds the pairings for every team in it.
 */
data class MatchData(
    val matchId: String,
    val isBye: Boolean?,
    val teams: List<TeamPairing>,
    val tableNumber: Int?
)
