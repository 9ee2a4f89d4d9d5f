/*
 * Same five keys and types as Language in a separate class, so Gson fills either one identically
 * from the same JSON fields.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep prevents shrinking from removing fields Gson sets only through reflection.
 */
@Keep
data class OtherLanguage (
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
