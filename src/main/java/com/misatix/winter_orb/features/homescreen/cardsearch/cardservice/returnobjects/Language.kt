/*
 * Receives one language record from JSON through Gson, each key bound by SerializedName to a
 * nullable string that defaults to null when missing.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep guards these reflectively set fields from removal during shrinking.
 */
@Keep
data class Language (
    @Expose
    @SerializedName("englishName")
var englishName: String? = null,

    @Expose
    @SerializedName("originalName")
var originalName: String? = null,

    @Expose
    @SerializedName("isoCountryCode")
var isoCountryCode: String? = null,

    @Expose
    @SerializedName("isoLanguageCode")
var isoLanguageCode: String? = null,

    @Expose
    @SerializedName("code")
var code: String? = null
)
