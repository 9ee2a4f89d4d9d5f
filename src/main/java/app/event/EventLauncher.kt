/*
 * Creates a private event on the server and routes the user to it, with all results reported
 * through a JoinEventCallback. startEvent builds the event name, loads the stored formats and,
 * when isCacheStale says so, saves formats and refetches them through ensureRegistered before
 * creating; otherwise it creates at once. Both paths reach createEventByName, which maps the
 * format name to an EventFormat and hands off to createEvent. On a successful response, registered
 * accounts go through joinEvent while others are sent straight to the event. Every call builds its
 * own EventFormatStore, TournamentApi2 or EventLauncher instance, so no state is held between
 * calls.
 */
package app.event

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import app.callback.JoinEventCallback
import app.draft2.EventFormat
import app.draft2.RegisterPlayers
import app.event.query.PairingType
import app.eventjoin.EventCallback
import app.eventjoin.EventNavigator
import app.eventjoin.TournamentApi2
import app.events3.EventFormatRegistry
import app.events3.EventFormatStore
import app.events4.AlertManager
import app.graphql.operations.CreatePrivateEventMutation
import app.resources2.ResultListener
import com.apollographql.apollo3.api.ApolloResponse
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.net.SocketTimeoutException

class EventLauncher {

    /**
     * The first name is checked against the empty string only, so a whitespace-only name still
     * goes into the R.string.event_name template. Only an empty name falls back to the fixed text
     * "Private Event".
     */
    private fun buildEventName(activity: Activity, authModel: AuthModel): String {
        val player = authModel.player
        return if (!player.getFirstName().equals("", ignoreCase = true)) {
            activity.resources.getString(
                R.string.event_name,
                player.getFirstName()
            )
        } else {
            "Private Event"
        }
    }

    fun startEvent(
        activity: FragmentActivity,
        authModel: AuthModel,
        eventFormatName: String,
        pairingType: PairingType,
        bestOfNumGames: Int,
        successAndErrorListener: JoinEventCallback
    ) {
        val eventName = buildEventName(activity, authModel)
        // loadFormats runs before the staleness check on both branches. A separate store instance
        // saves formats when the cache is stale.
        EventFormatStore().loadFormats(activity.application)
        if (EventFormatStore().isCacheStale(activity.application)) {
            val completer = EventFormatStore()
            completer.saveFormats(activity.application)
            // On a stale cache, creation waits for the refetch in ensureRegistered; otherwise it
            // proceeds right away.
            ensureRegistered(activity, authModel, eventName, eventFormatName, pairingType, bestOfNumGames, successAndErrorListener)
        } else {
            createEventByName(activity, authModel, eventName, eventFormatName, pairingType, bestOfNumGames, successAndErrorListener)
        }
    }

    private fun ensureRegistered(
        activity: FragmentActivity,
        authModel: AuthModel,
        eventName: String,
        gameFormat: String,
        listenerType: PairingType,
        bestOfNumGames: Int,
        listener: JoinEventCallback
    ) {
        // The event is created whether or not the format refresh succeeds
        TournamentApi2().fetchEventFormats(activity.application, authModel, object : ResultListener<Boolean?> {
            override fun onFailure() {
                createEventByName(activity, authModel, eventName, gameFormat, listenerType, bestOfNumGames, listener)
            }

            // The Boolean result is ignored. Success and failure take the same path; success also
            // marks the cache fresh.
            override fun onSuccess(result: Boolean?) {
                EventFormatStore().updateLastFetch(activity.application)
                createEventByName(activity, authModel, eventName, gameFormat, listenerType, bestOfNumGames, listener)
            }
        })
    }

    fun createEventByName(
        activity: FragmentActivity,
        authModel: AuthModel,
        eventName: String,
        eventFormatName: String,
        pairingType: PairingType,
        bestOfNumGames: Int,
        successAndErrorListener: JoinEventCallback
    ) {
        // The lookup is done on a fresh EventLauncher. It has no fields, so this behaves the same
        // as calling createEvent on this instance.
        EventLauncher().createEvent(activity, authModel, eventName, EventFormatRegistry.findFormat(eventFormatName), pairingType, bestOfNumGames, successAndErrorListener)
    }

    fun createEvent(
        activity: FragmentActivity,
        authModel: AuthModel,
        eventName: String,
        eventFormatEnum: EventFormat,
        pairingType: PairingType,
        bestOfNumGames: Int,
        successAndErrorListener: JoinEventCallback
    ) {
        // The fourth argument is passed as null on every call from here.
        TournamentApi2().createEvent(
            activity.application,
            authModel,
            eventName,
            null,
            eventFormatEnum,
            pairingType,
            bestOfNumGames,
            object : SingleObserver<ApolloResponse<CreatePrivateEventMutation.Data>> {
                // The Disposable is not kept, so the request cannot be cancelled from this class.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(apiResponse: ApolloResponse<CreatePrivateEventMutation.Data>) {
                    handleAuthResponse(apiResponse)
                }

                override fun onError(e: Throwable) {
                    // Only the cause is checked, so a SocketTimeoutException thrown directly falls
                    // into the generic branch. The timeout case reports a localized retry message
                    // instead of the exception text.
                    if (e.cause is SocketTimeoutException) {
                        print("Socket Timeout")
                        successAndErrorListener.onError(
                            activity.resources.getString(R.string.please_try_again_error_text)
                        )
                    } else {
                        // The message may be null; JoinEventCallback.onError takes a String?.
                        successAndErrorListener.onError(e.message)
                    }
                }

                private fun handleAuthResponse(authResponse: ApolloResponse<CreatePrivateEventMutation.Data>) {
                    // A response without data counts as a failure even when no exception was
                    // raised.
                    val data = authResponse.data ?: run {
                        successAndErrorListener.onError("Failure")
                        return
                    }

                    // This is set before createPrivateEvent is checked, so it is enabled even when
                    // the branch below reports "Failure".
                    SwarmSession.getInstance().isEnabled = true

                    data.createPrivateEvent?.let { createEvent ->
                        val id = createEvent.id
                        if (authModel.accountType.equals("REGISTERED", ignoreCase = true)) {
                            joinEvent(activity, authModel, createEvent.id, authModel.player.getPersonaId())
                        } else {
                            EventNavigator.navigateToEvent(activity.application, authModel, id)
                        }
                        AlertManager.refreshNeeded = true
                        // The listener hears "Success" right after navigation or the join is
                        // started, without waiting for joinEvent's registration fetch to finish.
                        successAndErrorListener.onSuccess("Success")
                    } ?: run {
                        successAndErrorListener.onError("Failure")
                    }
                }
            }
        )
    }

    fun joinEvent(fragmentActivity: FragmentActivity, authModel: AuthModel, eventId: String, personaId: String) {
        // The registration result is ignored: both error and result navigate to the same event, so
        // the join attempt never blocks navigation.
        TournamentApi2().fetchRegistration(fragmentActivity.application, authModel, eventId, personaId, object : EventCallback {
            override fun onError() {
                EventNavigator.navigateToEvent(fragmentActivity.application, authModel, eventId)
            }

            override fun onResult(result: RegisterPlayers?) {
                EventNavigator.navigateToEvent(fragmentActivity.application, authModel, eventId)
            }
        })
    }
}
