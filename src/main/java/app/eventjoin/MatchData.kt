package app.eventjoin

/**
 * This is one match the team plays in. teamList holds the pairings for every team in it.
 */
data class MatchData(
    val matchId: String,
    val isBye: Boolean?,
    val teamList: List<TeamAndResult>,
    val tableNumber: Int?
)
