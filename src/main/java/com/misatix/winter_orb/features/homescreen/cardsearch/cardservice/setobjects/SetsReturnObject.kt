/*
 * Top level of the sets response: Gson parses the whole JSON into this, and the set list is
 * reached through data?.items.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Null defaults on every property give Gson a no-argument constructor.
 */
@Keep
data class SetsReturnObject(
    @Expose @SerializedName("apiVersion") var apiVersion: String? = null,
    @Expose @SerializedName("method") var method: String? = null,
    @Expose @SerializedName("data") var data: Data? = null
)
