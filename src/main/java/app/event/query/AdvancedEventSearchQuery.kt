/*
 * Carries optional filters for an event search: a point with a distance limit, tags,
 * organisations, a date range, sorting and paging.
 */
package app.event.query

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Absent

/**
 * Every field defaults to Absent, so an unset filter stays distinct from one explicitly set to
 * Present(null).
 */
data class AdvancedEventSearchQuery(
    val lat: Optional<Double?> = Absent,
    val lng: Optional<Double?> = Absent,
    val maxMeters: Optional<Int?> = Absent,
    val tags: Optional<List<TagInput>?> = Absent,
    val sort: Optional<EventSearchSortField?> = Absent,
    val sortDirection: Optional<EventSearchSortDirection?> = Absent,
    val orgs: Optional<List<String>?> = Absent,
    val startDate: Optional<String?> = Absent,
    val endDate: Optional<String?> = Absent,
    val page: Optional<Int?> = Absent,
    val pageSize: Optional<Int?> = Absent
)
