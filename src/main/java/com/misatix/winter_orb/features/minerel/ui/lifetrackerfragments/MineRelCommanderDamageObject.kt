/*
 * Holds one player's main and partner commander damage and whether the partner is visible.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments

import androidx.annotation.Keep

@Keep
data class MineRelCommanderDamageObject(
    val playerNumber: Int,
    var mainCommanderDamage: Int,
    var partnerCommanderDamage: Int,
    var isPartnerVisible: Boolean = false
)
