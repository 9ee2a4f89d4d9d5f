/*
 * Models an error payload with a code, message and nullable ErrorDetail list.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    val code: Int,
    val message: String,
    val errors: List<ErrorDetail>?
)
