package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep
import androidx.lifecycle.I_2

/**
 * Four separate I_2<Boolean> holders, one per unit option, each held independently.
 */
@Keep
data class StoreAndEventsUnits(val firstUnit: I_2<Boolean>,
                               val secondUnit: I_2<Boolean>,
                               val thirdUnit: I_2<Boolean>,
                               val fourthUnit: I_2<Boolean>)
