package app.diceroller

/**
 * How many dice of each kind were rolled since the last life tracker report (MineRelReporter
 * sends it as the diceRolls JSON and starts a fresh one).
 */
data class DiceStats(
    var twenty: Int = 0,
    var twelve: Int = 0,
    var ten: Int = 0,
    var eight: Int = 0,
    var six: Int = 0,
    var four: Int = 0
)
