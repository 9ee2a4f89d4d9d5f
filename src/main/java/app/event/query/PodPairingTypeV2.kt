/*
 * Maps the two pod pairing strings, InPod and CrossPod, to enum constants, with UNKNOWN__ for
 * anything else.
 */
package app.event.query

import com.apollographql.apollo3.api.EnumType

enum class PodPairingTypeV2(val rawValue: kotlin.String) {
  InPod("InPod"),
  CrossPod("CrossPod"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PodPairingTypeV2",
      listOf("InPod", "CrossPod"))

    /**
     * Returns the first constant whose rawValue equals the input exactly, and UNKNOWN__ otherwise.
     */
    fun fromRawValue(rawValue: kotlin.String): PodPairingTypeV2 {
      PodPairingTypeV2.values().forEach { enum ->
          if (enum.rawValue == rawValue) return@fromRawValue enum
      }
      return PodPairingTypeV2.UNKNOWN__
    }
  }
}
