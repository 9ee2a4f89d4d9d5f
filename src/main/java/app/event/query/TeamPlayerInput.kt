package app.event.query

import A3.y_2

/**
 * personaId follows defaulted fields, so callers that skip those must pass it by name.
 */
data class TeamPlayerInput(
  val registrationId: y_2<String> = y_2.a_2,
  val reservationId: y_2<String> = y_2.a_2,
  val personaId: Any,
  val email: y_2<String> = y_2.a_2
)
