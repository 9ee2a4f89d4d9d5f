/*
 * Holds a store's address parts and coordinates; each field is nullable, so absent values are
 * null.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class StoreLocation(
    val address: String?,
    val city: String?,
    val country: String?,
    val latitude: Double?,
    val longitude: Double?,
    val postalCode: String?,
    val state: String?,
    )
