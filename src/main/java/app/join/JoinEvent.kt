/*
 * Sends a join request for an event code through TournamentApi2 and turns the reply into
 * navigation, analytics and JoinEventCallback calls. joinFromView or joinGame builds a
 * JoinResponseHandler, which reads a status code and message from the first GraphQL error, and a
 * reply with no readable error counts as success. On success the handler opens the event screen
 * picked by the QR and deep-link flags, publishes the event ID to AppState, then asks
 * DeepLinkJoiner for the event status through JoinSuccessCallback. On failure or a rejected status
 * it stops the button's loading state and reports an error to the listener.
 */
package app.join

import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import android.app.Activity
import com.apollographql.apollo3.api.ApolloResponse
import app.auth.AuthModel
import app.eventjoin.Callback
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.JoinFlowObject
import app.eventjoin.TournamentApi2
import app.graphql.operations.JoinEventWithShortCodeMutation
import app.callback.JoinEventCallback
import logging.Logger
import app.navigation.AppState
import app.resources2.ResultListener
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import de.mustafagercek.materialloadingbutton.LoadingButton

class JoinEvent {

    fun joinFromView(
            activity: Activity?,
            button: LoadingButton?,
            authModel: AuthModel,
            gameId: String?,
            isQrCode: Boolean,
            successAndErrorListener: JoinEventCallback
    ) {
        // A null activity ends the call here, and no listener method is invoked.
        activity?.let {
            // isDeepLink is always false on this path, so a QR join started here goes to
            // openQrCodeEventNoDeeplink.
            joinGame(button, gameId, it, authModel, successAndErrorListener, isQrCode, false)
        }
    }

    fun joinGame(
            button: LoadingButton?,
            gameId: String?,
            activity: Activity,
            authModel: AuthModel,
            successAndErrorListener: JoinEventCallback,
            isQrCode: Boolean,
            isDeepLink: Boolean
    ) {
        // The handler carries the flags, listener and button, so JoinEvent itself keeps no state
        // between calls.
        TournamentApi2().fetchPersonaDetails(
                activity.application,
                authModel,
                gameId,
                JoinResponseHandler(activity, isQrCode, isDeepLink, authModel, successAndErrorListener, button)
        )
    }

    // ------------------------------------------------------------
    // Nested join response handler
    // ------------------------------------------------------------
    private class JoinResponseHandler(
            private val activity: Activity,
            private val isQrCode: Boolean,
            private val isDeepLink: Boolean,
            private val authModel: AuthModel,
            private val listener: JoinEventCallback,
            private val button: LoadingButton?
    ) : Callback {

        override fun onResponse(data: ApolloResponse<*>) {
            // A reply without errors yields (0, ""), which shouldProceedWithJoin treats as
            // success.
            val (statusCode, message) = extractStatusAndMessage(data)
            val shouldProceed = shouldProceedWithJoin(statusCode, message)

            // A join with an event id does not post to the UI thread; a null id and the error path
            // below do.
            if (shouldProceed) {
                Logger.log("DeepLink: Joined Game")
                // This flag is set before the event ID is checked, so it is also set when the ID
                // turns out null.
                SwarmSession.getInstance().isEnabled = true

                val eventId = extractEventId(data)
                // A null or differently typed body or a null field gives a null ID. That is
                // reported as a generic join error and the button stops loading.
                if (eventId == null) {
                    Logger.log("Event ID is null")
                    activity.runOnUiThread { button?.onStopLoading() }
                    listener.onError(activity.resources.getString(R.string.unable_to_join_game))
                } else {
                    handleSuccessfulJoin(eventId)
                }
            } else {
                activity.runOnUiThread {
                    handleErrorResponse(
                            button,
                            statusCode,
                            message,
                            "Player profile missing first and/or last name.",
                            listener,
                            activity
                    )
                }
            }
        }

        override fun onFailure(e: Exception) {
            // Failures skip status parsing and always give the generic unable-to-join message.
            activity.runOnUiThread { showJoinError(button, listener, activity) }
        }

        // Parse the first response error for status code and message
        private fun extractStatusAndMessage(data: ApolloResponse<*>): Pair<Int, String> {
            // Any exception while parsing is caught and gives (0, ""), for example when errors is
            // null (the cast of a null serviceError throws), the list is empty, or statusCode is
            // not an Int.
            return try {
                val errors = data.errors
                val extensions = errors?.get(0)?.extensions
                val serviceError = extensions?.get("serviceError") as HashMap<*, *>
                val status = serviceError["statusCode"] as Int
                val msg = errors!![0].message
                Pair(status, msg)
            } catch (e: Exception) {
                Logger.log("Unable to get Code")
                Pair(0, "")
            }
        }

        // Business rule for whether join should be treated as success
        private fun shouldProceedWithJoin(statusCode: Int, message: String): Boolean {
            val missingProfileError =
                    statusCode == 422 && message == "Player profile missing first and/or last name."
            val eventNotFound = statusCode == 404 && message.lowercase().contains("unable to find event")

            // Traced: (0, "") and (422, "Seat full") give true, while (422, missing-name message),
            // (404, anything) and (500, anything) give false.
            return !(missingProfileError || eventNotFound) && (statusCode == 422 || statusCode == 0)
        }

        // Extract Event ID from successful response
        private fun extractEventId(data: ApolloResponse<*>): String? {
            val body = data.data as? JoinEventWithShortCodeMutation.Data
            return body?.joinEventWithShortCode
        }

        // Handle successful join event response and trigger relevant navigation/callbacks
        private fun handleSuccessfulJoin(eventId: String) {
            // With isQrCode true the deep-link flag picks between the two QR screens, and
            // short-code joins ignore isDeepLink.
            if (isQrCode) {
                val navigator = JoinEventNavigator()
                if (isDeepLink) {
                    navigator.openQrCodeEvent(activity, authModel, eventId)
                } else {
                    navigator.openQrCodeEventNoDeeplink(activity, authModel, eventId)
                }
            } else {
                JoinEventNavigator().openShortCodeEvent(activity, authModel, eventId)
            }

            // postValue is used because this success path runs outside runOnUiThread.
            AppState.eventId.postValue(eventId)
            AdjustEventReporter.reportEvent(AnalyticsEvent.SHORT_CODE_JOIN)
            // The listener hears success before the event status check runs, so a later status
            // failure only stops the button loading.
            listener.onSuccess("joinedGame")

            // The button's loading state is only cleared when this check calls onFailure, not on
            // success itself.
            DeepLinkJoiner.checkEventStatus(
                    activity.application,
                    authModel,
                    eventId,
                    JoinSuccessCallback(activity, button)
            )
        }

        // ------------------------------------------------------------
        // Nested static success callback
        // ------------------------------------------------------------
        private class JoinSuccessCallback(
                private val activity: Activity,
                private val button: LoadingButton?
        ) : ResultListener<JoinFlowObject> {

            override fun onSuccess(result: JoinFlowObject) {
                // Success only logs, and the button is left in its loading state.
                Logger.log("Successfully joined Game")
            }

            override fun onFailure() {
                // Button changes are posted to the UI thread because onFailure gives no thread
                // guarantee here.
                activity.runOnUiThread { stopLoading(button) }
            }

            private fun stopLoading(button: LoadingButton?) {
                button?.onStopLoading()
            }
        }

        // Show generic join error
        private fun showJoinError(
                button: LoadingButton?,
                listener: JoinEventCallback,
                activity: Activity
        ) {
            // Only called inside runOnUiThread from onFailure, so the button is touched directly.
            button?.onStopLoading()
            listener.onError(activity.resources.getString(R.string.unable_to_join_game))
        }

        // Handle all non-success error codes
        private fun handleErrorResponse(
                button: LoadingButton?,
                statusCode: Int,
                message: String,
                missingProfileMessage: String,
                listener: JoinEventCallback,
                activity: Activity
        ) {
            button?.onStopLoading()
            // Branches are tried in order: (422, missing-name message) passes the raw code and
            // message, (404, "Unable to find event X") the generic string, (403, anything) only
            // the code, and (500, anything) the generic string. Other 422 messages never arrive
            // here because they proceed.
            when {
                statusCode == 422 && message == missingProfileMessage -> {
                    listener.onError(statusCode, message)
                }
                statusCode == 404 && message.lowercase().contains("unable to find event") -> {
                    listener.onError(activity.resources.getString(R.string.unable_to_join_game))
                }
                statusCode in 400..499 -> {
                    listener.onStatusCode(statusCode)
                }
                else -> {
                    listener.onError(activity.resources.getString(R.string.unable_to_join_game))
                }
            }
        }
    }
}
