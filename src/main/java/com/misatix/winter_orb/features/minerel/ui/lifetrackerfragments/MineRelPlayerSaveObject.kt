/*
 * Holds one player's tracker state as a value: life total, counters, commander damage lists,
 * commander tax and profile, with stormCounter optional.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments

import androidx.annotation.Keep
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

@Keep
data class MineRelPlayerSaveObject(
    val playerNumber: Int,
    val manaSelection: List<MineRelCounter>,
    val counterSelection: List<MineRelCounter>,
    val stormCounter: MineRelCounter?,
    val playerLifeTotal: Int,
    val listOfCommanderDamageTaken: List<MineRelCommanderDamageObject>,
    val listOfCommanderDamageToShow: List<MineRelCommanderDamageObject>,
    val commanderTax: MineRelCommanderDamageObject,
    val profile: PlayerProfile,
    val minimizeUI: Boolean = false,
    val roundWins: Int = 0
)
