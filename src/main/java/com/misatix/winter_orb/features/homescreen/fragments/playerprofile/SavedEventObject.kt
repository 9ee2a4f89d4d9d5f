/*
 * Holds one page of event items with its paging counts; defaults are page 1, zero totals and 100
 * items per page.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class SavedEventObject(
    var pageIndex: Int = 1,
    var totalPages: Int = 0,
    var events: List<EventListItem>? = listOf(),
    var totalNumberOfItems: Int = 0,
    var numberOfItemsPerPage: Int = 100
)
