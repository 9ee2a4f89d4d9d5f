/*
 * Collects sign-up fields, with data sharing and terms acceptance set to true by default.
 */
package com.misatix.winter_orb.features.common.services.Platform

import androidx.annotation.Keep

@Keep
class RegistrationDto {

  var country: String? = null

  var dataShareOptIn: Boolean = true

  var displayName: String? = null

  var firstName: String? = null

  var lastName: String? = null

  var email: String? = null

  var password: String? = null

  var emailOptIn: Boolean = false

  var dateOfBirth: String? = null

  var acceptedTC: Boolean = true

  constructor()

  constructor(country: String) {
    this.country = country
    // Data sharing starts off only for the exact codes DE and AT; for example, "FR" gives true,
    // and so does "de".
    this.dataShareOptIn = country != "DE" && country != "AT"
  }

}
