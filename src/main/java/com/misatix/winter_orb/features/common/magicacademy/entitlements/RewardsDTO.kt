/*
 * Describes one reward, with redemption status kept as free text.
 */
package com.misatix.winter_orb.features.common.magicacademy.entitlements

import androidx.annotation.Keep

@Keep
data class RewardsDTO (
    val rewardId: String,
    val name: String,
    val description: String,
    val redemptionStatus: String
)
