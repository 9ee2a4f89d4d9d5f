/*
 * Configures the shared MineRelRuntime from launch arguments and opens the life tracker fragment
 * in the home screen container. Before that, it can rebuild the SwarmSession config from the host
 * or join flow held in SessionStore. startGame is the single public entry: it may refresh the
 * config, and then, only with a non-null activity, writes the runtime fields, reports analytics,
 * adds the fragment and updates the loading UI. updateCurrentPlayer and getPlayerLabel are its
 * private helpers, and the config they set is shared through SwarmSession.getInstance().
 */
package app.gamesetup

import androidx.fragment.app.FragmentActivity
import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import app.auth.AuthModel
import app.event.ui.MatchStatus.getMatchWinnerName
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.events4.LoadingOverlay
import app.minerel.MineRelReporter
import app.zaltemex.MineRelFragment
import app.zaltemex.MineRelRuntime
import app.navigation.SessionStore
import app.setup.EventHub
import app.swarm.reporting.ScheduledTimer
import com.misatix.winter_orb.R.id as ViewIds
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession

/**
 * Sets up MineRelRuntime from the caller's values and shows MineRelFragment. It optionally
 * refreshes the SwarmSession config first.
 */
object GameLauncher {

    /**
     * Returns getMatchWinnerName for the join flow, and StartGameHelper passes that same value to
     * startGame as the timer id.
     */
    private fun getPlayerLabel(joinFlowObject: JoinFlowObject): String {
        return getMatchWinnerName(joinFlowObject)
    }

    /**
     * Reads the host or join flow from SessionStore, not from the caller, so the config follows
     * whatever flow is stored. A missing flow clears the config, but a present flow whose
     * gameStateV2Object is null leaves the previous config in place.
     */
    private fun updateCurrentPlayer(authModel: AuthModel, isHost: Boolean) {
        if (isHost) {
            val hostFlowObject = SessionStore.hostFlow.value as HostFlowObject?
            if (hostFlowObject == null) {
                SwarmSession.getInstance().config = null
                return
            }

            val gameStateObject = hostFlowObject.gameStateV2Object
            if (gameStateObject != null) {
                val roundNumber = gameStateObject.currentRoundNumber
                SwarmSession.getInstance().config =
                    ScheduledTimer(
                        hostFlowObject.eventObject.eventId.toLong(),
                        hostFlowObject.eventObject.eventFormat.name,
                        true,
                        roundNumber,
                        ""
                    )
                return
            }
        } else {
            val joinFlowObject = SessionStore.joinFlow.value as JoinFlowObject?
            if (joinFlowObject == null) {
                SwarmSession.getInstance().config = null
                return
            }

            val gameStateObject2 = joinFlowObject.gameStateV2Object
            if (gameStateObject2 != null) {
                val currentRoundNumber = gameStateObject2.currentRoundNumber
                // The third ScheduledTimer argument is true only when the event's creator matches
                // the signed-in persona id, compared ignoring case.
                val playerPersonaId = joinFlowObject.joinEventObject.createdBy
                SwarmSession.getInstance().config =
                    ScheduledTimer(
                        joinFlowObject.joinEventObject.eventId.toLong(),
                        joinFlowObject.joinEventObject.gameTitle,
                        playerPersonaId.equals(authModel.player.getPersonaId(), true),
                        currentRoundNumber,
                        getPlayerLabel(joinFlowObject)
                    )
            }
        }
    }

    fun startGame(
        fragmentActivity: FragmentActivity?,
        playerCount: Int,
        startingLifeTotal: Int,
        authModel: AuthModel?,
        eventId: Long,
        currentRound: Int,
        formatName: String,
        timerId: String,
        isHost: Boolean,
        orientation: Int,
        updateCurrentPlayer: Boolean
    ) {
        // The config refresh runs before the activity check, so it happens even when no fragment
        // is shown.
        if (authModel != null && updateCurrentPlayer) {
            this.updateCurrentPlayer(authModel, isHost)
        }
        if (fragmentActivity != null) {
            val mineRelRuntime = MineRelRuntime
            // The life tracker shows at most six players
            mineRelRuntime.numberOfPlayers = if (playerCount >= 7) 6 else playerCount
            mineRelRuntime.startingLifeTotal = startingLifeTotal
            mineRelRuntime.eventId = eventId
            mineRelRuntime.timerId = timerId
            mineRelRuntime.currentRound = currentRound
            mineRelRuntime.format = formatName
            mineRelRuntime.host = isHost
            mineRelRuntime.orientation = orientation
            if (authModel != null) {
                MineRelReporter().reportAction("gameStart", authModel, fragmentActivity.getApplicationContext())
            }
            AdjustEventReporter.reportEvent(AnalyticsEvent.LIFE_TRACKER_OPENED)
            val supportFragmentManager = fragmentActivity.getSupportFragmentManager()
            val beginTransaction = supportFragmentManager.beginTransaction()
            // All runtime fields are written above before the fragment is created. Using add
            // rather than replace places the fragment alongside whatever the container already
            // holds, and commit runs asynchronously.
            beginTransaction.add(ViewIds.fragmentContainerHomeScreen, MineRelFragment()).commit()
            LoadingOverlay().show(fragmentActivity, true)
            // postValue delivers false to observers later on the main thread, not immediately.
            EventHub.getLoadingState().postValue(false)
        }
    }
}
