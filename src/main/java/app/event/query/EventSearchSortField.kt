/*
 * Maps the distance and date sort fields to their raw strings, with UNKNOWN__ as a fallback.
 */
package app.event.query

import com.apollographql.apollo3.api.EnumType

enum class EventSearchSortField(val rawValue: String) {
    distance("distance"), date("date"), UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type =
            EnumType("EventSearchSortField", listOf("distance", "date"))

        // Unrecognised raw values map to UNKNOWN__ instead of failing.
        fun fromRawValue(rawValue: String): EventSearchSortField {
            // Matching is exact: "date" yields date, while "Date" or an empty string yields
            // UNKNOWN__.
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
