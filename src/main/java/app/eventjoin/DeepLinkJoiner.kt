package app.eventjoin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModel
import app.graphql.operations.GetEventTitleQuery
import app.graphql.operations.GetGameStateV2AtRoundQuery
import app.graphql.operations.GetQueuesQuery
import app.graphql.operations.JoinQueueMutation
import app.graphql.operations.LoadEventJoinV2Query
import app.graphql.operations.PlayerStatusQuery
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
 * Runs the player side of an event: loads the event the user has joined into a JoinFlowObject and
 * publishes it in SessionStore.joinFlow, which DeepLinkNavigator follows to the matching screen.
 *
 * The requests go through the GraphQL client of TournamentApi2. They run in a main-thread scope
 * (the Apollo calls suspend off the main thread), so the published values and the listener calls
 * all happen on the main thread.
 */
object DeepLinkJoiner {

    /**
     * Round 0 asks the server for the round the event is in now.
     */
    private const val CURRENT_ROUND = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The join flow being shown. It is SessionStore.joinFlow: what this object publishes, the
     * screens read from there.
     */
    val joinFlowData: MutableLiveData<JoinFlowObject?>
        get() = SessionStore.joinFlow

    /**
     * Loads the event from scratch: the event, the player's status in it, its title, the game
     * state of the current round and its queues. A null or "0" id, a missing event or a failed
     * request publish nothing and call onFailure.
     */
    fun checkEventStatus(
        application: Application,
        authModel: AuthModel,
        eventId: String?,
        externalListener: ResultListener<JoinFlowObject>?
    ) {
        if (eventId == null || eventId == "0") {
            externalListener?.onFailure()
            return
        }
        AppState.eventId.postValue(eventId)
        scope.launch {
            try {
                val client = TournamentApi2().createClient(application, authModel, true)
                val event = client.query(LoadEventJoinV2Query(eventId)).execute().data?.event?.eventJoinV2
                if (event == null) {
                    externalListener?.onFailure()
                    return@launch
                }
                val playerStatus = client.query(PlayerStatusQuery(eventId)).execute().data?.playerStatus?.rawValue ?: ""
                val gameTitle = client.query(GetEventTitleQuery(eventId)).execute().data?.event?.title ?: ""
                val gameState = client.query(GetGameStateV2AtRoundQuery(eventId, CURRENT_ROUND)).execute()
                    .data?.gameStateV2AtRound?.gameStateV2
                val queues = client.query(GetQueuesQuery(eventId)).execute().data?.queues
                val joinFlow = JoinFlowMapper.createJoinFlowObject(
                    event = event,
                    playerStatus = playerStatus,
                    personaId = EventNavigator.personaIdOf(authModel),
                    gameTitle = gameTitle,
                    gameState = gameState,
                    queues = queues
                )
                SessionStore.joinFlow.value = joinFlow
                externalListener?.onSuccess(joinFlow)
            } catch (e: ApolloException) {
                Logger.logError(e, "Loading join flow of event $eventId failed")
                externalListener?.onFailure(e)
            }
        }
    }

    /**
     * Refreshes a join flow that is already held: the event, the player's status, the game state
     * and the queues are fetched again, while the title is kept from joinFlowObject. Without a
     * flow this is checkEventStatus. The listener gets the published flow, or onFailure.
     */
    fun joinEventFlow(
        application: Application,
        authModel: AuthModel,
        eventId: String?,
        joinFlowObject: JoinFlowObject?,
        externalListener: ResultListener<JoinFlowObject>?
    ) {
        if (joinFlowObject == null) {
            checkEventStatus(application, authModel, eventId, externalListener)
            return
        }
        if (eventId == null || eventId == "0") {
            externalListener?.onFailure()
            return
        }
        scope.launch {
            try {
                val client = TournamentApi2().createClient(application, authModel, true)
                val event = client.query(LoadEventJoinV2Query(eventId)).execute().data?.event?.eventJoinV2
                if (event == null) {
                    externalListener?.onFailure()
                    return@launch
                }
                val playerStatus = client.query(PlayerStatusQuery(eventId)).execute().data?.playerStatus?.rawValue
                    ?: joinFlowObject.joinEventObject.playerStatus
                val gameState = client.query(GetGameStateV2AtRoundQuery(eventId, CURRENT_ROUND)).execute()
                    .data?.gameStateV2AtRound?.gameStateV2
                val refreshed = JoinFlowMapper.createJoinFlowObject(
                    event = event,
                    playerStatus = playerStatus,
                    personaId = EventNavigator.personaIdOf(authModel),
                    gameTitle = joinFlowObject.joinEventObject.gameTitle,
                    gameState = gameState,
                    queues = client.query(GetQueuesQuery(eventId)).execute().data?.queues
                )
                SessionStore.joinFlow.value = refreshed
                externalListener?.onSuccess(refreshed)
            } catch (e: ApolloException) {
                Logger.logError(e, "Refreshing join flow of event $eventId failed")
                externalListener?.onFailure(e)
            }
        }
    }

    /**
     * Puts the player into a queue of the event. On success the listener gets the queue id.
     */
    fun finishQueueEntry(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        queueId: String,
        listener: ResultListener<String>
    ) {
        scope.launch {
            try {
                val client = TournamentApi2().createClient(application, authModel, true)
                val response = client.mutation(
                    JoinQueueMutation(eventId, queueId, EventNavigator.personaIdOf(authModel))
                ).execute()
                if (response.hasErrors()) {
                    listener.onFailure()
                } else {
                    listener.onSuccess(queueId)
                }
            } catch (e: ApolloException) {
                Logger.logError(e, "Joining queue $queueId failed")
                listener.onFailure(e)
            }
        }
    }

    /**
     * Fetches the queues of the event.
     */
    fun fetchEventDetails(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        listener: ResultListener<List<EventQueues>>
    ) {
        scope.launch {
            try {
                val client = TournamentApi2().createClient(application, authModel, true)
                val response = client.query(GetQueuesQuery(eventId)).execute()
                val queues = response.data?.queues
                if (queues == null) {
                    listener.onFailure()
                } else {
                    listener.onSuccess(JoinFlowMapper.toQueueObjects(queues))
                }
            } catch (e: ApolloException) {
                Logger.logError(e, "Loading queues of event $eventId failed")
                listener.onFailure(e)
            }
        }
    }
}
