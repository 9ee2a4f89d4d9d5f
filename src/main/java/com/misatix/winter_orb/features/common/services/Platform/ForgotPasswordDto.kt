/*
 * Holds one nullable, mutable login id for a password-reset request.
 */
package com.misatix.winter_orb.features.common.services.Platform

import androidx.annotation.Keep

@Keep
class ForgotPasswordDto(var loginID: String?)
