/*
 * Maps pairing type strings from the schema to enum constants, and falls back to UNKNOWN__ for any
 * value that is not listed.
 */
package app.event.query

import com.apollographql.apollo3.api.EnumType

enum class PairingType(val rawValue: kotlin.String) {
  SWISS("SWISS"),
  SINGLE_ELIMINATION("SINGLE_ELIMINATION"),
  PLAYER_LIST_ONLY("PLAYER_LIST_ONLY"),
  QUEUED("QUEUED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PairingType",
      listOf("SWISS", "SINGLE_ELIMINATION", "PLAYER_LIST_ONLY", "QUEUED"))

    /**
     * Scans values() in declaration order. UNKNOWN__ is itself a constant, so the string
     * "UNKNOWN__" also resolves to it.
     */
    fun fromRawValue(rawValue: kotlin.String): PairingType {
      PairingType.values().forEach { enum ->
          if (enum.rawValue == rawValue) return@fromRawValue enum
      }
      return PairingType.UNKNOWN__
    }
  }
}
