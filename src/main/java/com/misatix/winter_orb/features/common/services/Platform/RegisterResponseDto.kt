package com.misatix.winter_orb.features.common.services.Platform

import json.JsonKey

import androidx.annotation.Keep

@Keep
class RegisterResponseDto {

  @JsonKey("externalID")
  var externalID: String? = null


  /**
   * The JSON key is tokens, but the field is named grant.
   */
  @JsonKey("tokens")
  var grant: GrantDto? = null

}
