package app.tournament.flow

import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import app.event.query.EventStatus
import app.event.ui.MatchStatus
import app.events2.EventReporter
import app.events4.AlertManager
import app.events4.LoadingOverlay
import app.eventjoin.HostFlowObject
import app.eventjoin.TournamentApi2
import app.navigation.AppState
import app.navigation.SessionStore

class RoundJoinHandler {
    /**
     * The check reads the stored session, but certification marks and publishes the passed
     * hostFlowObject.
     */
    fun certifyRound(
        authModel: AuthModel,
        activity: FragmentActivity,
        hostFlowObject: HostFlowObject
    ) {
        val currentToken = currentHostFlow()
        // Final rounds end the event and raise the alert flag instead of certifying.
        if (MatchStatus.isRoundFinal(currentToken)) {
            showRoundEntry(activity, authModel)
            AlertManager.refreshNeeded = true
        } else {
            hostFlowObject.eventObject.eventStatus = EventStatus.ROUNDCERTIFIED.rawValue
            SessionStore.hostFlow.postValue(hostFlowObject)
        }
    }

    fun showRoundEntry(activity: FragmentActivity, authModel: AuthModel) {
        activity.runOnUiThread { LoadingOverlay().show(activity, true) }
        val eventId = AppState.eventId.value
        // The end is reported even for a null or "0" id. Only the end-event request is skipped for
        // those; it marks the held host flow ENDED and shows it again.
        EventReporter().reportEventEnd(eventId, authModel, activity.applicationContext)
        if (eventId != null && eventId != "0") {
            TournamentApi2().startRound(activity.application, authModel, eventId)
        }
    }

    private fun currentHostFlow(): HostFlowObject? {
        // This is null when no session is stored. It is passed to isRoundFinal unchanged.
        return SessionStore.hostFlow.value
    }
}
