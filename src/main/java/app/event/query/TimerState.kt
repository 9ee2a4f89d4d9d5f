/*
 * Maps the timer state strings HALTED, RUNNING and DELETED to enum constants, with UNKNOWN__ for
 * any other value.
 */
package app.event.query

import com.apollographql.apollo3.api.EnumType

enum class TimerState(val rawValue: kotlin.String) {
  HALTED("HALTED"),
  RUNNING("RUNNING"),
  DELETED("DELETED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("TimerState",
      listOf("HALTED", "RUNNING", "DELETED"))

    /**
     * Matching is case-sensitive, so "halted" returns UNKNOWN__, not HALTED.
     */
    fun fromRawValue(rawValue: kotlin.String): TimerState {
      TimerState.values().forEach { enum ->
          if (enum.rawValue == rawValue) return@fromRawValue enum
      }
      return TimerState.UNKNOWN__
    }
  }
}
