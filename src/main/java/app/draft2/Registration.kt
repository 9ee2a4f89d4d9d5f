/*
 * Player registration; only id is required, and the name fields may be null.
 */
package app.draft2

data class Registration(
    val id: String,
    val personaId: String?,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?
)
