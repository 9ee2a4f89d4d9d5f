/*
 * Describes one favorite store: id, name and location are fixed, while notifications, distance,
 * coordinates and premium status stay mutable.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class FavoriteStore(
    val storeId: String,
    val storeName: String,
    val storeLocation: String,
    var notificationsEnabled: Boolean,
    var distance: Double?,
    var lat: Double?,
    var lon: Double?,
    var isPremium: Boolean?
)
