/*
 * Describes a team with its event, code and optional flags, plus optional registration and
 * reservation lists in which each entry wraps a typed object with its typename.
 */
package app.draft2

data class TeamFields(
  val id: String,
  val eventId: String,
  val teamCode: String,
  val isLocked: Boolean?,
  val isRegistered: Boolean?,
  val registrations: List<Registration>?,
  val reservations: List<Reservation>?,
) {
  data class Registration(
    val __typename: String,
    val registration: app.draft2.Registration,
  )

  data class Reservation(
    val __typename: String,
    val reservation: app.draft2.Reservation,
  )
}
