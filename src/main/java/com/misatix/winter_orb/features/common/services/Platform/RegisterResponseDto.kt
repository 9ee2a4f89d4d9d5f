/*
 * Maps the externalID field of a JSON response, and its tokens object into grant.
 */
package com.misatix.winter_orb.features.common.services.Platform

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
class RegisterResponseDto {

  @SerializedName("externalID")
  var externalID: String? = null


  @SerializedName("tokens")
  var grant: GrantDto? = null

}
