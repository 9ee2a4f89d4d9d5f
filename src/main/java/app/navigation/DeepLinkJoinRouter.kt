/*
 * Chooses the screen a player lands on when joining an event through a deep link. fragmentForJoin
 * works out whether the player is registered or dropped. It sends queued events to
 * fragmentForQueued and routes the rest by pairing type and event status. The private helpers
 * check queue membership, draft seating and active matches. Missing join data or an unrecognised
 * status falls back to the join screen for registered accounts and to registration otherwise.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.auth.AuthModel
import app.draft.DraftAndDeckFragment
import app.eventjoin.EventQueues
import app.eventjoin.JoinFlowObject
import app.event.query.EventStatus
import app.event.query.PlayerStatus
import app.event.ui.MatchStatus
import app.event.ui.PlayerRoundFragment
import app.join.JoinEventFragment
import app.lobby.TwoHeadedGiantControllerFragment
import app.lobby2.PlayerLobbyFragment
import app.lobby2.PlayerWaitingFragment
import app.match.JoinQueueFragment
import app.match.SharedStore
import match.ui.MatchFragment
import logging.Logger
import registration.RegistrationFragment

class DeepLinkJoinRouter {
    /**
     * True only when the current round lists at least one player match; a null game state, round
     * or match list counts as none.
     */
    private fun hasPlayers(joinFlowObject: JoinFlowObject): Boolean {
        val playerMatches = joinFlowObject.gameStateV2Object?.round?.playerMatches
        return playerMatches != null && playerMatches.isNotEmpty()
    }

    /**
     * Returns true on the first queued player entry that equals the persona id ignoring case;
     * queues with a null player list are skipped, and an empty queue list gives false.
     */
    private fun containsPersona(eventQueuesList: List<EventQueues>, authModel: AuthModel): Boolean {
        for (eventQueue in eventQueuesList) {
            eventQueue.players?.forEach { player ->
                if (player.equals(authModel.player.getPersonaId(), true)) return true
            }
        }
        return false
    }

    /**
     * Compares persona ids exactly, unlike containsPersona; a null join object, game state, draft
     * or pod list yields false.
     */
    private fun isPersonaSeated(joinFlowObject: JoinFlowObject?, authModel: AuthModel): Boolean {
        val pods = joinFlowObject?.gameStateV2Object?.draft?.pods
        val personaId = authModel.player.getPersonaId()
        pods?.forEach { pod ->
            pod.entries.forEach { entry ->
                if (entry.team.players.any { p -> p.personaId == personaId }) return true
            }
        }
        return false
    }

    /**
     * A scheduled event depends only on registration. Otherwise an unregistered player waits. A
     * registered one goes to the lobby when the queue list is null, empty or already holds them,
     * to the match screen when the round has matches, and to the queue screen otherwise.
     */
    private fun fragmentForQueued(
        joinFlowObject: JoinFlowObject,
        authModel: AuthModel,
        isRegisteredOrDropped: Boolean,
    ): Fragment {
        val eventQueuesList = joinFlowObject.joinEventObject.eventQueues
        if (joinFlowObject.joinEventObject.eventStatus.equals(EventStatus.SCHEDULED.rawValue, true)) {
            return if (isRegisteredOrDropped) PlayerLobbyFragment.newInstance() else PlayerWaitingFragment.newInstance()
        }
        if (!isRegisteredOrDropped) return PlayerWaitingFragment.newInstance()
        return when {
            eventQueuesList.isNullOrEmpty() -> PlayerLobbyFragment.newInstance()
            containsPersona(eventQueuesList, authModel) -> PlayerLobbyFragment.newInstance()
            hasPlayers(joinFlowObject) -> {
                // Stores the first heat player before the match screen is returned; the stored
                // value is null when getHeatPlayers gives null or an empty list.
                SharedStore.setStore(
                    MatchStatus.getHeatPlayers(joinFlowObject.gameStateV2Object)?.firstOrNull()
                )
                MatchFragment.newInstance()
            }
            else -> JoinQueueFragment.create()
        }
    }

    fun fragmentForJoin(joinFlowObject: JoinFlowObject?, authModel: AuthModel): Fragment {
        val fragment: Fragment? = if (joinFlowObject != null) {
            Logger.instance.log("DeepLink: Join Object is not null")
            val eventObj = joinFlowObject.joinEventObject
            // Registered and Dropped both count, matched ignoring case; this flag drives most
            // branches below.
            val isRegisteredOrDropped = eventObj.playerStatus.equals(PlayerStatus.Registered.rawValue, true) ||
                eventObj.playerStatus.equals(PlayerStatus.Dropped.rawValue, true)
            // Branch order matters: pairing type QUEUED wins over any status, and PLAYER_LIST_ONLY
            // for a registered or dropped player on a non-scheduled event wins over the status
            // checks. Example: PLAYER_LIST_ONLY, Registered, status DRAFTING goes to the join or
            // registration screen, not the draft.
            when {
                eventObj.pairingType.equals("QUEUED", true) -> fragmentForQueued(joinFlowObject, authModel, isRegisteredOrDropped)
                isRegisteredOrDropped &&
                    eventObj.pairingType.equals("PLAYER_LIST_ONLY", true) &&
                    !eventObj.eventStatus.equals(EventStatus.SCHEDULED.rawValue, true) -> {
                    Logger.instance.log("DeepLink: Player List Only")
                    when {
                        authModel.accountType.equals("REGISTERED", true) -> JoinEventFragment.newInstance()
                        else -> RegistrationFragment.newInstance(false)
                    }
                }
                // Status checks from here on compare raw values exactly, so a status differing
                // only in case reaches the final else branch.
                eventObj.eventStatus == EventStatus.DECKCONSTRUCTION.rawValue ->
                    if (isRegisteredOrDropped) DraftAndDeckFragment.newInstance(false) else PlayerWaitingFragment.newInstance()
                // While drafting, seating in a pod decides the screen, not registration status.
                eventObj.eventStatus == EventStatus.DRAFTING.rawValue ->
                    if (isPersonaSeated(joinFlowObject, authModel)) DraftAndDeckFragment.newInstance(false) else PlayerRoundFragment.newInstance()
                eventObj.eventStatus == EventStatus.SCHEDULED.rawValue -> {
                    when {
                        // Team events needing more than one player per team take the controller
                        // screen whatever the player's status, with the screen state passed as a
                        // fragment argument.
                        eventObj.requiredTeamSize > 1 -> TwoHeadedGiantControllerFragment.create().also {
                            val bundle = Bundle()
                            bundle.putString("2HeadedGiantState", "TwoHeadedGiantJoinScreen")
                            it.arguments = bundle
                        }
                        isRegisteredOrDropped -> PlayerLobbyFragment.newInstance()
                        else -> PlayerWaitingFragment.newInstance()
                    }
                }
                eventObj.eventStatus == EventStatus.CANCELLED.rawValue ->
                    when {
                        authModel.accountType.equals("REGISTERED", true) -> JoinEventFragment.newInstance()
                        else -> RegistrationFragment.newInstance(false)
                    }
                // Round and ended statuses show the round screen only to registered or dropped
                // players.
                eventObj.eventStatus == EventStatus.ROUNDREADY.rawValue ||
                    eventObj.eventStatus == EventStatus.ROUNDACTIVE.rawValue ||
                    eventObj.eventStatus == EventStatus.ROUNDCERTIFIED.rawValue ||
                    eventObj.eventStatus == EventStatus.ENDED.rawValue ->
                    if (isRegisteredOrDropped) PlayerRoundFragment.newInstance() else PlayerWaitingFragment.newInstance()
                else -> {
                    Logger.instance.log("DeepLink: Status didnt match anything we check. Status: %s", eventObj.eventStatus)
                    when {
                        authModel.accountType.equals("REGISTERED", true) -> JoinEventFragment.newInstance()
                        else -> RegistrationFragment.newInstance(false)
                    }
                }
            }
        } else {
            when {
                authModel.accountType.equals("REGISTERED", true) -> {
                    Logger.instance.log("DeepLink: Join Object is null")
                    JoinEventFragment.newInstance()
                }
                else -> {
                    Logger.instance.log("DeepLink: Join Object is null")
                    RegistrationFragment.newInstance(false)
                }
            }
        }

        // Null arrives here only if the chosen factory returned null; the status is then logged
        // and the account-type fallback applies.
        if (fragment != null) return fragment

        Logger.instance.log(
            "DeepLink: Fragment to Return is null. STATUS OF EVENT: %s",
            joinFlowObject?.joinEventObject?.eventStatus.toString()
        )
        return when {
            authModel.accountType.equals("REGISTERED", true) -> JoinEventFragment.newInstance()
            else -> RegistrationFragment.newInstance(false)
        }
    }
}
