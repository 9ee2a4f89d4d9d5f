/*
 * Holds a nullable date of birth and country for parental consent.
 */
package com.misatix.winter_orb.features.common.services.Platform

import androidx.annotation.Keep

@Keep
class ParentalConsentDto(var dateOfBirth: String?, var country: String?)
