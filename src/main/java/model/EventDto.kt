package model

import app.draft2.Registration

/**
 * An event as the home screen routes it: its creator decides whether the current player hosts it
 * or plays in it, and for player-list-only events the registrations say whether the player is in.
 * pairingType is the server's raw value, e.g. "SWISS" or "PLAYER_LIST_ONLY".
 */
data class EventDto(
    val id: String,
    val createdBy: String?,
    val pairingType: String,
    val registeredPlayers: List<RegisteredPlayer>?
) {
    /**
     * One registration on one of the event's teams.
     */
    data class RegisteredPlayer(val registration: Registration)
}
