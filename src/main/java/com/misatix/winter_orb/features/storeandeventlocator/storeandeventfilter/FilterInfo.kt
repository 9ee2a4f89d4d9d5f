/*
 * Pairs a display name with a tag in one immutable value.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep

@Keep
data class FilterInfo(
    val name: String,
    val tag: String
)
