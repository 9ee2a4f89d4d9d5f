/*
 * Holds a persona's required personaId and optional names, as read and written by
 * PersonaUserAdapter.
 */
package app.draft2

data class PersonaUser(
  val personaId: String,
  val displayName: String?,
  val firstName: String?,
  val lastName: String?,
) {
  override fun toString(): String = "User(personaId=$personaId, displayName=$displayName, firstName=$firstName, lastName=$lastName)"
}
