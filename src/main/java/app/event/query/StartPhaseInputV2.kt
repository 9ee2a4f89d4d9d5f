package app.event.query

import A3.y_2

/**
 * Only eventId is required. timerId may stay at its default.
 */
data class StartPhaseInputV2(
  val eventId: String,
  val timerId: y_2<String> = y_2.a_2
)
