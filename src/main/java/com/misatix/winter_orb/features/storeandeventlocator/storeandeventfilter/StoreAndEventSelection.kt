/*
 * Holds sort, distance and unit selections as integers; only the unit selection can change.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep

@Keep
data class StoreAndEventSelection(val sortSelection: Int,
    val distanceSelection: Int, var distanceUnitsSelection: Int,
    val firstCheckOfPhoneUnits: Boolean
)
