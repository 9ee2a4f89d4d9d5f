/*
 * Top-level envelope of a search response: Gson fills the version and method strings and parses
 * the data key into Data, each left null when absent.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SearchReturnObject(
    @Expose
    @SerializedName("apiVersion")
var apiVersion: String? = null,

    @Expose
    @SerializedName("method")
var method: String? = null,

    @Expose
    @SerializedName("data")
var data: Data? = null
)
