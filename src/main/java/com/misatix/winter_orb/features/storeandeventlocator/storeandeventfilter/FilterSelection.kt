/*
 * Holds one filter option's label, position and raw name, plus a mutable selection flag.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep

@Keep
data class FilterSelection(val name: String = "NN", val position: Int = -1, var isSelected: Boolean = false,  val rawName: String="N_N")
