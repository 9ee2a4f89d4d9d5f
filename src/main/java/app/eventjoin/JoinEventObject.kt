/*
 * Holds one event as the join flow sees it: the base event fields passed to Event2, plus game
 * title, creator, required team size, player status, two-headed giant teams and queues.
 */
package app.eventjoin

import com.misatix.winter_orb.features.common.services.graphql.TwoHGTeams

data class JoinEventObject(
    override val eventId: String,
    val gameTitle: String,
    override val pairingType: String,
    override var eventStatus: String,
    override val isOnline: Boolean,
    val createdBy: String,
    val requiredTeamSize: Int,
    var playerStatus: String,
    override val eventFormat: EventFormat,
    var twoHeadedGiantTeams: List<TwoHGTeams>?,
    var eventQueues: List<EventQueues>?
) : Event2(eventId, pairingType, eventStatus, eventFormat, isOnline)
