/*
 * Bundles game-wide settings with a list of per-player snapshots.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments

import androidx.annotation.Keep

/**
 * Only startingLifeTotal and orientation are var, changeable after construction.
 */
@Keep
data class MineRelSaveObject(
    val eventId: Long,
    val currentRound: Int,
    val timerId: String,
    val format: String,
    var startingLifeTotal: Int,
    var orientation: Int,
    val numberOfPLayers: Int,
    val currentMonarch: Int,
    val listOfPlayerMineRelData: List<MineRelPlayerSaveObject>,
    val host: Boolean
)
