/*
 * Bundles a card search request for JSON: a free-text query, Filter entries holding nested Value
 * lists, sort settings and paging.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defaults ask for page index 1 with 20 items, grouped by oracle name; searchString is typed Any,
 * so Gson writes whatever runtime value is put there.
 */
@Keep
data class SearchParameter(
    @Expose
    @SerializedName("searchString")
    var searchString: Any? = null,

    @Expose
    @SerializedName("filters")
    var filters: List<Filter>? = null,

    @Expose
    @SerializedName("sortBy")
    var sortBy: String? = null,

    @Expose
    @SerializedName("sortOrder")
    var sortOrder: String? = null,

    @Expose
    @SerializedName("pageIndex")
    var pageIndex: Int? = 1,

    @Expose
    @SerializedName("itemsPerPage")
    var itemsPerPage: Int? = 20,

    @Expose
    @SerializedName("groupResultsByOracleName")
    var groupResultsByOracleName: Boolean? = true
)
