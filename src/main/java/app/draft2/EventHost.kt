/*
 * Holds one event host as read from a query: its id, pairing type and status are required, while
 * every other field may be null.
 */
package app.draft2

import app.event.query.EventStatus
import app.event.query.PairingType

data class EventHost(
    val id: String,
    val pairingType: PairingType,
    val status: EventStatus,
    val isOnline: Boolean?,
    val shortCode: String?,
    val eventFormat: EventFormat?,
    val registeredPlayers: List<RegisteredPlayer>?
) {
    /**
     * Labels the output EventHostV2 rather than using the class name.
     */
    override fun toString(): String =
        "EventHostV2(id=$id, pairingType=$pairingType, status=$status, isOnline=$isOnline, shortCode=$shortCode, eventFormat=$eventFormat, registeredPlayers=$registeredPlayers)"

    /**
     * Pairs a __typename with the top-level EventFormat, which has to be written fully qualified
     * because this nested class shadows that name.
     */
    data class EventFormat(
        val __typename: String,
        val eventFormat: app.draft2.EventFormat,
    )

    data class RegisteredPlayer(
        val __typename: String,
        val registration: Registration,
    )
}
