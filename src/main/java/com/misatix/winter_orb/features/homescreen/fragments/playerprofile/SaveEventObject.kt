/*
 * Pairs an event id with store options; both may be null.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class SaveEventObject(
    val eventId: String?,
    val options: StoreOptions?
)
