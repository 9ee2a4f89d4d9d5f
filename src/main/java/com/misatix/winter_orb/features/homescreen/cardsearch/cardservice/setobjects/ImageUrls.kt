/*
 * Gson target for the image links of one set, with one nullable string per size key.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ImageUrls(
    @Expose @SerializedName("default") var _default: String? = null,
    @Expose @SerializedName("large") var large: String? = null,
    @Expose @SerializedName("medium") var medium: String? = null,
    @Expose @SerializedName("small") var small: String? = null
)
