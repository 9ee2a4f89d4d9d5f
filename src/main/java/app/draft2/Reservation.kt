/*
 * Four optional strings naming a persona; any of them may be null.
 */
package app.draft2

data class Reservation(
    val personaId: String?,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?
)
