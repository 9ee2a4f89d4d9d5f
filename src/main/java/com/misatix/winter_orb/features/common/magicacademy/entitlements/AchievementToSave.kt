/*
 * Pairs an account id with achievements, both properties reassignable after construction.
 */
package com.misatix.winter_orb.features.common.magicacademy.entitlements

import androidx.annotation.Keep

@Keep
data class AchievementToSave (
    var accountId: String,
    var achievements: List<AchievementsDTO>
)
