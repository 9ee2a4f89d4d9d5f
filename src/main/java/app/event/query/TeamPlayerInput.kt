/*
 * Holds a required personaId plus optional registration, reservation and email fields, each Absent
 * by default.
 */
package app.event.query

import com.apollographql.apollo3.api.Optional

data class TeamPlayerInput(
  val registrationId: Optional<String?> = Optional.Absent,
  val reservationId: Optional<String?> = Optional.Absent,
  val personaId: Any,
  val email: Optional<String?> = Optional.Absent
)
