/*
 * Starts a hosted event. startEvent calls TournamentApi2.fetchEventDetails for the event id held
 * in AppState and reads the response as StartEventV2Mutation.Data. It merges the returned host
 * game state into the shared hostFlow object from SessionStore, and applyRoundPhase then sets that
 * object's status before it is posted to EventNavigator.eventState. Missing data or a failed call
 * replaces the home fragment container with a no-retry connection-lost screen and clears the
 * loading flag.
 */
package app.hostevent

import com.apollographql.apollo3.api.ApolloResponse
import app.auth.AuthModel
import app.event.query.EventStatus
import app.eventjoin.Callback
import app.eventjoin.EventNavigator
import app.eventjoin.HostFlowMapper
import app.eventjoin.HostFlowObject
import app.eventjoin.TournamentApi2
import app.graphql.operations.StartEventV2Mutation
import app.navigation.AppState
import app.navigation.SessionStore
import app.network2.ConnectionLostFragment
import androidx.fragment.app.FragmentActivity
import com.misatix.winter_orb.R
import logging.Logger

class FlowController {
    /**
     * Mutates and returns the same object, and draft wins over deck construction: a game state
     * with both set gives DRAFTING.
     */
    fun applyRoundPhase(hostFlowObject: HostFlowObject): HostFlowObject{
        //First check for ongoing draft or deck construction
        if (hostFlowObject.gameStateV2Object?.draft != null){
            hostFlowObject.eventObject.eventStatus = EventStatus.DRAFTING.rawValue
            return hostFlowObject
        }
        else if (hostFlowObject.gameStateV2Object?.deckConstruction != null){
            hostFlowObject.eventObject.eventStatus = EventStatus.DECKCONSTRUCTION.rawValue
            return hostFlowObject
        }
        // Also reached when gameStateV2Object is null, because the safe calls above then yield
        // null.
        hostFlowObject.eventObject.eventStatus =EventStatus.ROUNDREADY.rawValue
        return hostFlowObject
    }

    fun startEvent(activity: FragmentActivity, authModel: AuthModel, viewModel: PlayerListViewModel?) {
        var eventId = AppState.eventId.value
        // An id of "0" counts as absent, like null, and is only logged.
        if (eventId != null && eventId != "0"){
            TournamentApi2().fetchEventDetails(
                activity.application,
                authModel,
                eventId,
                object : Callback {
                    override fun onResponse(response: ApolloResponse<*>) {
                        val respData = response.data
                        if (respData !=null){
                            // The response data must be StartEventV2Mutation.Data, or this cast
                            // throws inside the callback.
                            val startEventV2 = (respData as StartEventV2Mutation.Data).startEventV2

                            // A null startEventV2 does nothing here: no navigation, no error
                            // screen, and the loading flag is left as it was.
                            if (startEventV2 != null){
                                // Stops silently if the activity has no application.
                                val app = activity.application ?: return
                                // An existing host-flow object is updated in place, so other
                                // holders of it see the new game state.
                                val conjoinedObject = SessionStore.hostFlow.value
                                if (conjoinedObject != null) {
                                    conjoinedObject.gameStateV2Object = HostFlowMapper.toHostGameState(startEventV2.gameStateV2Host, EventNavigator.personaIdOf(authModel))
                                    // postValue can be called from any thread, and observers
                                    // receive the object with its recomputed status.
                                    EventNavigator.eventState.postValue(applyRoundPhase(conjoinedObject))
                                } else {
                                    // With no stored host flow, the id goes to navigateToEvent
                                    // instead, with null as the last argument.
                                    EventNavigator.navigateToEvent(app, authModel, eventId, null)
                                }
                            }
                        }
                        else{
                            // The whole block is skipped for a destroyed activity, so the loading
                            // flag is not reset in that case.
                            if (!activity.isDestroyed) activity.runOnUiThread {
                                activity.supportFragmentManager.beginTransaction()
                                    .replace(R.id.fragmentContainerHomeScreen,
                                        ConnectionLostFragment.newInstance(
                                            null, null, "NO_RETRY"))
                                    .commit()

                                // This runs only after the error screen commit, and a null
                                // viewModel skips it.
                                viewModel?.isLoading?.value = false
                            }

                        }

                    }

                    // Handled the same way as a response without data.
                    override fun onFailure(e: Exception) {
                        if (!activity.isDestroyed) activity.runOnUiThread {
                            activity.supportFragmentManager.beginTransaction()
                                .replace(R.id.fragmentContainerHomeScreen,
                                    ConnectionLostFragment.newInstance(
                                        null, null, "NO_RETRY"))
                                .commit()

                            viewModel?.isLoading?.value = false
                        }

                    }
                })
        }
        else{
            // Nothing is fetched and the loading flag is left unchanged.
            Logger.log("tried to start an  event without an event. How did this occur ?????")
        }
    }
}
