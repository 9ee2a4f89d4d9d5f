/*
 * Pairs an account id with its list of achievement records.
 */
package com.misatix.winter_orb.features.common.magicacademy.entitlements

import androidx.annotation.Keep

@Keep
data class AchievementResponse(
    val accountId: String,
    val achievements: List<AchievementsDTO>
)
