package app.eventjoin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModel
import app.graphql.operations.GetGameStateV2AtRoundHostQuery
import app.graphql.operations.LoadEventHostV2Query
import app.navigation.AppState
import app.navigation.SessionStore
import app.resources2.ResultListener
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Runs the host side of an event: loads the event the user hosts into a HostFlowObject and
 * publishes it in SessionStore.hostFlow, which JoinNavigator follows to the matching screen.
 *
 * The requests go through the GraphQL client of TournamentApi2. They run in a main-thread scope
 * (the Apollo calls suspend off the main thread), so the published values and the listener calls
 * all happen on the main thread.
 */
object EventNavigator {

    /**
     * Round 0 asks the server for the round the event is in now.
     */
    private const val CURRENT_ROUND = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The host flow being shown. It is SessionStore.hostFlow: what this object publishes, the
     * screens read from there.
     */
    val eventState: MutableLiveData<HostFlowObject?>
        get() = SessionStore.hostFlow

    /**
     * The persona the game state is resolved for; "" when the player has none.
     */
    fun personaIdOf(authModel: AuthModel): String = authModel.player.getPersonaId()

    /**
     * Loads the hosted event from scratch: the event and the game state of its current round. A
     * null or "0" id, a missing event or a failed request publish nothing and call onFailure.
     */
    @JvmOverloads
    fun navigateToEvent(
        application: Application,
        authModel: AuthModel,
        eventId: String?,
        listener: ResultListener<HostFlowObject>? = null
    ) {
        if (eventId == null || eventId == "0") {
            listener?.onFailure()
            return
        }
        AppState.eventId.postValue(eventId)
        scope.launch {
            try {
                val client = TournamentApi2().createClient(application, authModel, true)
                val event = client.query(LoadEventHostV2Query(eventId)).execute().data?.event?.eventHostV2
                if (event == null) {
                    listener?.onFailure()
                    return@launch
                }
                val gameState = client.query(GetGameStateV2AtRoundHostQuery(eventId, CURRENT_ROUND)).execute()
                    .data?.gameStateV2AtRound?.gameStateV2Host
                val hostFlow = HostFlowMapper.toHostFlow(event, personaIdOf(authModel), gameState)
                SessionStore.hostFlow.value = hostFlow
                listener?.onSuccess(hostFlow)
            } catch (e: ApolloException) {
                Logger.logError(e, "Loading host flow of event $eventId failed")
                listener?.onFailure(e)
            }
        }
    }

    /**
     * Shows a host flow that is already held, after fetching the game state of its current round
     * again. The event fields of hostFlow, such as a status set just before, are kept. The flow is
     * published even when the game state cannot be fetched; the listener then gets onFailure.
     */
    @JvmOverloads
    fun navigateTo(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        hostFlow: HostFlowObject,
        listener: ResultListener<HostFlowObject>? = null
    ) {
        scope.launch {
            try {
                val client = TournamentApi2().createClient(application, authModel, true)
                val gameState = client.query(GetGameStateV2AtRoundHostQuery(eventId, CURRENT_ROUND)).execute()
                    .data?.gameStateV2AtRound?.gameStateV2Host
                if (gameState != null) {
                    hostFlow.gameStateV2Object = HostFlowMapper.toHostGameState(gameState, personaIdOf(authModel))
                }
                SessionStore.hostFlow.value = hostFlow
                if (gameState != null) listener?.onSuccess(hostFlow) else listener?.onFailure()
            } catch (e: ApolloException) {
                Logger.logError(e, "Refreshing host flow of event $eventId failed")
                SessionStore.hostFlow.value = hostFlow
                listener?.onFailure(e)
            }
        }
    }
}
