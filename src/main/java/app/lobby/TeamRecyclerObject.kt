/*
 * Holds one player row's identity, names, online flag, event and team code.
 */
package app.lobby

data class TeamRecyclerObject(
    val personaId: String?,
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val isOnline: Boolean,
    val eventId: String?,
    val teamCode: String?
)
