/*
 * Holds one value inside a Filter, as text or as a number, together with an optional comparer
 * string; every field defaults to null.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Value(
    @Expose
    @SerializedName("value")
    var value: String? = null,

    @SerializedName("numValue")
    var numValue: Int? = null,

    @Expose
    @SerializedName("comparer")
    var comparer: String? = null
)
