/*
 * Describes one search condition for JSON: a key, an operator and the list of Value entries the
 * condition uses.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Filter(
    @Expose
    @SerializedName("key")
    var key: String? = null,

    @Expose
    @SerializedName("operator")
    var operator: String? = null,

    @Expose
    @SerializedName("values")
    var values: List<Value>? = null
)
