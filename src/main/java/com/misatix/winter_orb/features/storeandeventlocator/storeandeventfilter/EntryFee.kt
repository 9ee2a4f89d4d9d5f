/*
 * Pairs an event's entry amount with a currency of unconstrained type.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep

@Keep
data class EntryFee(
    val amount: Int,
    val currency: Any
)
