/*
 * Pairs a store id with store options; both may be null.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class SaveStoreObject(
    val storeId: String?,
    val options: StoreOptions?
)
