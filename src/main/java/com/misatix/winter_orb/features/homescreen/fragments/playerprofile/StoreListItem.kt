/*
 * Describes one store by its identifiers, name, location, options, postal address and premium
 * flag, with every field nullable so any can be missing.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class StoreListItem(
    val kind: String?,
    val id: String?,
    val organizationId: String?,
    val accountId: String?,
    val name: String?,
    val location: StoreLocation?,
    val options: StoreOptions?,
    val postalAddress: String?,
    val isPremium: Boolean?
)
