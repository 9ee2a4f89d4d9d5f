/*
 * Maps player status strings to enum constants whose names keep the schema's mixed case, and falls
 * back to UNKNOWN__.
 */
package app.event.query

import com.apollographql.apollo3.api.EnumType

enum class PlayerStatus(val rawValue: kotlin.String) {
  Registered("Registered"),
  Reserved("Reserved"),
  Dropped("Dropped"),
  None("None"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PlayerStatus",
      listOf("Registered", "Reserved", "Dropped", "None"))

    /**
     * Matching is case-sensitive, so "registered" returns UNKNOWN__ rather than Registered.
     */
    fun fromRawValue(rawValue: kotlin.String): PlayerStatus {
      PlayerStatus.values().forEach { enum ->
          if (enum.rawValue == rawValue) return@fromRawValue enum
      }
      return PlayerStatus.UNKNOWN__
    }
  }
}
