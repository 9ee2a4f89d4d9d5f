package app.event.query

import A3.n_2

enum class TimerState(val rawValue: kotlin.String) {
  HALTED("HALTED"),
  RUNNING("RUNNING"),
  DELETED("DELETED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: n_2 = n_2("TimerState",
      listOf("HALTED", "RUNNING", "DELETED"))

    /**
     * Exact-match lookup. Any unlisted string becomes UNKNOWN__ instead of an exception.
     */
    fun fromRawValue(rawValue: kotlin.String): TimerState {
      TimerState.values().forEach { enum ->
          if (enum.rawValue == rawValue) return@fromRawValue enum
      }
      return TimerState.UNKNOWN__
    }
  }
}
