package app.leaderboard2

/**
 * The signed-in player's own standing as the player page shows it. name and rank are the keys it
 * was fetched for (the event id and the round), which RankingCache.isRankMatch compares.
 */
data class RankEntry(
    val name: String?,
    val rank: Int,
    val playerInformation: PlayerStats,
    val opponentsInformation: OpponentsInformation
)
