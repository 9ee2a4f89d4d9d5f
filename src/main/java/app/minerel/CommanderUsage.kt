package app.minerel

/**
 * One player's entry in the commanderUsage JSON array of the life tracker report: whether the
 * player took any commander damage and whether any commander tax was counted.
 */
data class CommanderUsage(
    val playerNumber: Int,
    val hasCommanderDamage: Boolean,
    val hasCommanderTax: Boolean,
)
