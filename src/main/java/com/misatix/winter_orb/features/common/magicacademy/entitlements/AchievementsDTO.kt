/*
 * Describes one achievement, its completion flag, and a rewards list that may be null rather than
 * empty.
 */
package com.misatix.winter_orb.features.common.magicacademy.entitlements

import androidx.annotation.Keep

@Keep
data class AchievementsDTO (
    val achievementId: String,
    val name: String,
    val description: String,
    val completed: Boolean,
    val rewards: List<RewardsDTO>?
)
