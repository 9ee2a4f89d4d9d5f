/*
 * Maps event status strings from the GraphQL schema to enum constants. fromRawValue turns any
 * string it cannot match into UNKNOWN__. The companion's EnumType lists the eleven schema values
 * and leaves out UNKNOWN__.
 */
package app.event.query

import com.apollographql.apollo3.api.EnumType

enum class EventStatus(val rawValue: kotlin.String) {
  SCHEDULED("SCHEDULED"),
  PLAYERREGISTRATION("PLAYERREGISTRATION"),
  ROUNDREADY("ROUNDREADY"),
  DRAFTING("DRAFTING"),
  DECKCONSTRUCTION("DECKCONSTRUCTION"),
  ROUNDACTIVE("ROUNDACTIVE"),
  ROUNDCERTIFIED("ROUNDCERTIFIED"),
  ENDED("ENDED"),
  CANCELLED("CANCELLED"),
  EXPIRED("EXPIRED"),
  RUNNING("RUNNING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("EventStatus",
      listOf("SCHEDULED", "PLAYERREGISTRATION", "ROUNDREADY", "DRAFTING", "DECKCONSTRUCTION", "ROUNDACTIVE", "ROUNDCERTIFIED", "ENDED", "CANCELLED", "EXPIRED", "RUNNING"))

    /**
     * Matching is exact and case-sensitive, so "RUNNING" gives RUNNING while "running" gives
     * UNKNOWN__.
     */
    fun fromRawValue(rawValue: kotlin.String): EventStatus {
      EventStatus.values().forEach { enum ->
          if (enum.rawValue == rawValue) return@fromRawValue enum
      }
      return EventStatus.UNKNOWN__
    }
  }
}
