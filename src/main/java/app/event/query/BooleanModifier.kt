/*
 * Defines the AND, OR and NOT modifiers as an Apollo enum with raw string values, plus UNKNOWN__
 * as a catch-all.
 */
package app.event.query

import com.apollographql.apollo3.api.EnumType

enum class BooleanModifier(val rawValue: String) {
    AND("AND"), OR("OR"), NOT("NOT"), UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The schema type lists only the three real values and leaves out UNKNOWN__.
         */
        val type = EnumType("BooleanModifier", listOf("AND", "OR", "NOT"))

        // Unrecognised raw values map to UNKNOWN__ instead of failing.
        fun fromRawValue(rawValue: String): BooleanModifier =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__


    }
}
