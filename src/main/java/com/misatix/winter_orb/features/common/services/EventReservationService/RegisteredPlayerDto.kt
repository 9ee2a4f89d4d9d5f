/*
 * Extends the player record with a registration id and a status, plus validity and focus flags
 * that are marked transient.
 */
package com.misatix.winter_orb.features.common.services.EventReservationService

import androidx.annotation.Keep

import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto

import kotlin.jvm.JvmField

@Keep
open class RegisteredPlayerDto : PlayerDto() {
  var status: String? = null
  var registrationId: Int = 0

  @Transient
  @JvmField
  var isValid: Boolean = false

  @Transient
  var isSetFocus: Boolean = false

  var isPlayerAdded = false
}
