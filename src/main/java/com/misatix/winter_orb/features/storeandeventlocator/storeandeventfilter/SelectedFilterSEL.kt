/*
 * Shared constants: a page size of 100 and two string keys that name filter types.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep

@Keep
object SelectedFilterSEL {
    const val PAGE_SIZE = 100
    const val FILTER_TYPE_EVENT_TYPE = "filterTypeEventType"
    const val FILTER_TYPE_FORMAT = "filterTypeFormat"
}
