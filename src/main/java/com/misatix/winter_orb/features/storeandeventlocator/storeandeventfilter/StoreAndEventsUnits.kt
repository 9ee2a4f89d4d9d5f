package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

/**
 * Four separate MutableLiveData<Boolean> holders, one per unit option, each held independently.
 */
@Keep
data class StoreAndEventsUnits(val firstUnit: MutableLiveData<Boolean>,
                               val secondUnit: MutableLiveData<Boolean>,
                               val thirdUnit: MutableLiveData<Boolean>,
                               val fourthUnit: MutableLiveData<Boolean>)
