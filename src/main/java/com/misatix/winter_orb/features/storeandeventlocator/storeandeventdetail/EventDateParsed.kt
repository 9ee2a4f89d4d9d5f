/*
 * Holds the month, day and start time parts of an event date, each of which may be null.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail

import androidx.annotation.Keep

@Keep
data class EventDateParsed(val month: String?, val day: String?, val startTime: String?)
