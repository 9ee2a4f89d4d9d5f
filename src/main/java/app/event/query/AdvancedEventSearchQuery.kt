package app.event.query

import app.input.OptionalInput
import app.input.OptionalInput.Absent

/**
 * Every field defaults to Absent; the nullable inner type lets a caller send an explicit null,
 * distinct from leaving it unset.
 */
data class AdvancedEventSearchQuery(
    val lat: OptionalInput<Double?> = Absent,
    val lng: OptionalInput<Double?> = Absent,
    val maxMeters: OptionalInput<Int?> = Absent,
    val tags: OptionalInput<String?> = Absent,
    val sort: OptionalInput<Any?> = Absent,
    val sortDirection: OptionalInput<Any?> = Absent,
    val orgs: OptionalInput<String?> = Absent,
    val startDate: OptionalInput<String?> = Absent,
    val endDate: OptionalInput<String?> = Absent,
    val page: OptionalInput<Int?> = Absent,
    val pageSize: OptionalInput<Int?> = Absent
)
