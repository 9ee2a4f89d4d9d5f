/*
 * Holds a store's name, location, contact details and status flags, all nullable.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class StoreObject(
    val name: String?,
    val address: String?,
    val city: String?,
    val country: String?,
    val latitude: Double?,
    val longitude: Double?,
    val postalCode: String?,
    val state: String?,
    val postalAddress: String?,
    val phoneNumber: String?,
    val emailAddress: String?,
    val website: String?,
    val isActive: Boolean?,
    val isPremium: Boolean?
)
