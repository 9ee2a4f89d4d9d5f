/*
 * Holds non-null apiVersion, context and method strings plus a nullable StoreListItem result and a
 * nullable ErrorResponse.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class SaveStoreResponse(
    val apiVersion: String,
    val context: String,
    val method: String,
    val data: StoreListItem?,
    val error: ErrorResponse?
)
