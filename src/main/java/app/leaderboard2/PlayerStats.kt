package app.leaderboard2

/**
 * The player's half of the player page, preformatted as shown: points, rank, the win-loss-draw
 * record and the game win percentage.
 */
data class PlayerStats(
    val personaId: String,
    val name: String,
    val points: String,
    val rank: String,
    val record: String,
    val winPercentage: String
)
