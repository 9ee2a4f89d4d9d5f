/*
 * Holds a color's code and name as Gson reads them from JSON; either one stays null when the
 * response leaves out its key.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Color(
    @field:SerializedName("colorCode")
    @field:Expose
    var colorCode: String? = null,
    @field:SerializedName("colorName")
    @field:Expose
    var colorName: String? = null
)
