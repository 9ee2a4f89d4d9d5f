/*
 * Holds one event as EventJoinAdapter reads it: id, pairing type, status, team size and teams are
 * required, while the online flag, creator and format may be null. Each nested type pairs a
 * typename with fragment data.
 */
package app.draft2

import app.event.query.EventStatus
import app.event.query.PairingType

data class EventJoinV2(
    val id: String, 
    val pairingType: PairingType, 
    val status: EventStatus, 
    val isOnline: Boolean?, 
    val createdBy: String?, 
    val requiredTeamSize: Int, 
    val eventFormat: EventFormat?, 
    val teams: List<Team>
) {
    data class EventFormat(
        val __typename: String, 
        val eventFormat: app.draft2.EventFormat
    )
    data class Team(
        val __typename: String, 
        val teamFields: TeamFields
    )
}
