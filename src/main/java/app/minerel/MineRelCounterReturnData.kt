package app.minerel

/**
 * One player's entry in the mineRelCounters JSON array. currentLife is 0 when the life total
 * is unset.
 */
data class MineRelCounterReturnData(
    val playerNumber: Int,
    val currentLife: Int,
    val selectedCounters: List<SelectedCounters>,
)
