package app.event.query

import A3.n_2

enum class PlayerStatus(val rawValue: kotlin.String) {
  Registered("Registered"),
  Reserved("Reserved"),
  Dropped("Dropped"),
  /**
   * "None" is a real value, distinct from the UNKNOWN__ fallback.
   */
  None("None"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: n_2 = n_2("PlayerStatus",
      listOf("Registered", "Reserved", "Dropped", "None"))

    /**
     * Case-sensitive: "registered" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: kotlin.String): PlayerStatus {
      PlayerStatus.values().forEach { enum ->
          if (enum.rawValue == rawValue) return@fromRawValue enum
      }
      return PlayerStatus.UNKNOWN__
    }
  }
}
