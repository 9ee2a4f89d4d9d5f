/*
 * Holds an event id plus an optional timer id, which is left out of the input while Absent.
 */
package app.event.query

import com.apollographql.apollo3.api.Optional

data class StartPhaseInputV2(
  val eventId: String,
  val timerId: Optional<String?> = Optional.Absent
)
