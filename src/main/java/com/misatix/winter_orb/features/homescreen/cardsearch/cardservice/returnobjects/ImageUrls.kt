/*
 * Holds the image links Gson reads from one JSON object, binding each plain or hyphenated key to a
 * nullable string that stays null when the key is absent.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing fields that Gson fills only by reflection.
 */
@Keep
data class ImageUrls(
    @Expose
    @SerializedName("default")
var _default: String? = null,

    @Expose
    @SerializedName("small")
var small: String? = null,

    @Expose
    @SerializedName("medium")
var medium: String? = null,

    @Expose
    @SerializedName("set-large")
var setLarge: String? = null,

    @Expose
    @SerializedName("set-medium")
var setMedium: String? = null,

    @Expose
    @SerializedName("set-small")
var setSmall: String? = null,

    @Expose
    @SerializedName("set-common")
var setCommon: String? = null
)
