/*
 * Holds one error entry: its domain, reason and message.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class ErrorDetail(
    val domain: String,
    val reason: String,
    val message: String
)
