/*
 * Holds non-null apiVersion, context and method strings plus a nullable EventListItem result and a
 * nullable ErrorResponse.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class SaveEventResponse(
    val apiVersion: String,
    val context: String,
    val method: String,
    val data: EventListItem?,
    val error: ErrorResponse?
)
