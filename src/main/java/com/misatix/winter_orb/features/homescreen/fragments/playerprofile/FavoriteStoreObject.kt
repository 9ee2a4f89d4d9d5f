/*
 * Holds one page of favorite stores with paging counts, defaulting to page 1 and 25 items per
 * page.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class FavoriteStoreObject(
    var pageIndex: Int = 1,
    var totalPages: Int = 0,
    var stores: List<FavoriteStore>? = emptyList(),
    var totalNumberOfItems: Int = 0,
    var numberOfItemsPerPage: Int = 25
)
