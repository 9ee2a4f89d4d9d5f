/*
 * Maps the ascending and descending sort directions to their raw strings, with UNKNOWN__ as a
 * fallback.
 */
package app.event.query

import com.apollographql.apollo3.api.EnumType

enum class EventSearchSortDirection(val rawValue: String) {
    Asc("Asc"), Desc("Desc"), UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type = EnumType("EventSearchSortDirection", listOf("Asc", "Desc"))

        // Unrecognised raw values map to UNKNOWN__ instead of failing.
        fun fromRawValue(rawValue: String): EventSearchSortDirection {
            // Matching is case-sensitive: "Desc" yields Desc, but "desc" yields UNKNOWN__.
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
