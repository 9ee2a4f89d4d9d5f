package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

/**
 * The labels of the four distance options, one MutableLiveData<String> per option, such as "10 mi".
 */
@Keep
data class StoreAndEventsUnits(val firstUnit: MutableLiveData<String>,
                               val secondUnit: MutableLiveData<String>,
                               val thirdUnit: MutableLiveData<String>,
                               val fourthUnit: MutableLiveData<String>)
