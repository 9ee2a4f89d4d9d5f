/*
 * Holds one saved event with its store details; the notification flag, distance and coordinates
 * are mutable, and the last three may be null.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class SavedEvent(
    val eventId: String,
    val storeId: String,
    val storeName: String,
    val storeLocation: String,
    var notificationsEnabled: Boolean,
    var distance: Double?,
    var lat: Double?,
    var lon: Double?
)
