/*
 * Holds mutable paging state for a match history list, starting at page 1 with 25 items per page
 * and no items.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class MatchHistoryUIState(
    var totalItems: Int = 0,
    var pageIndex: Int = 1,
    var itemsPerPage: Int = 25,
    var totalPages: Int = 0,
    var startIndex: Int = 1,
    var currentItemCount: Int = 0,
    var items: List<MatchHistoryItem> = listOf()
)
