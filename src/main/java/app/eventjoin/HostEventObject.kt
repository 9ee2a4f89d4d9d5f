/*
 * Holds a hosted event's identity, status and format, plus the shortcode and registered players
 * that the host view needs.
 */
package app.eventjoin

import com.misatix.winter_orb.features.common.services.graphql.PlayerData

data class HostEventObject(
    override val eventId: String,
    override val pairingType: String,
    override var eventStatus: String,
    override val eventFormat: EventFormat,
    override val isOnline: Boolean,
    var shortcode: String,
    var registeredPlayers: List<PlayerData>
) : Event2(
    eventId = eventId,
    pairingType = pairingType,
    eventStatus = eventStatus,
    eventFormat = eventFormat,
    isOnline = isOnline
)
