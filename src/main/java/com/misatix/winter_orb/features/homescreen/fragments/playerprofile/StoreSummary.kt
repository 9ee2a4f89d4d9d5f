/*
 * Holds a store's name, address parts, coordinates and organization id, each nullable, without the
 * contact fields of StoreObject.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class StoreSummary(
    val name: String?,
    val address: String?,
    val city: String?,
    val country: String?,
    val latitude: Double?,
    val longitude: Double?,
    val postalCode: String?,
    val state: String?,
    val organizationId: String?
)
