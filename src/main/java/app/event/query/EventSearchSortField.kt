package app.event.query

import app.input.EnumDescriptor

enum class EventSearchSortField(val rawValue: String) {
    distance("distance"), date("date"), UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type =
            EnumDescriptor("EventSearchSortField", listOf("distance", "date"))

        // Unrecognised raw values map to UNKNOWN__ instead of failing.
        fun fromRawValue(rawValue: String): EventSearchSortField {
            // Exact, case-sensitive match over every entry; "Date" or "DISTANCE" yields UNKNOWN__
            // instead of an exception.
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
