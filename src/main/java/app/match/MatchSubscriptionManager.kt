/*
 * Waits for a match-found notification for an event and then opens that event. requestMatch
 * refreshes the grant through authModel and builds a new ApolloClient whose websocket carries the
 * access token. It then consumes MatchFoundSubscription as an RxJava Flowable. The shared
 * subscription field holds the active stream, so a later request or the first item received
 * cancels it, and the stream's end closes the client. openMatch then goes through DeepLinkJoiner,
 * using the cached join flow when SessionStore holds one.
 */
package app.match

import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import app.config.AppDispatchers
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.JoinFlowObject
import app.graphql.operations.MatchFoundSubscription
import logging.Logger
import app.navigation.SessionStore
import app.resources2.ResultListener
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol
import com.apollographql.apollo3.rx3.rxFlowable
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import io.reactivex.rxjava3.core.FlowableSubscriber
import org.reactivestreams.Subscription

object MatchSubscriptionManager {

    /**
     * Set in onSubscribe. It is cancelled when a new request starts and when the first match
     * arrives, so that only one stream opens the match.
     */
    var subscription: Subscription? = null

    /**
     * Opens the event through the cached join flow when there is one, otherwise checks the
     * event's status first. An event id of "0" opens nothing.
     */
    private fun openMatch(activity: FragmentActivity, eventId: String, authModel: AuthModel) {
        if (eventId != "0") {
            // A null value in SessionStore.joinFlow sends the event to checkEventStatus instead of
            // joinEventFlow.
            val curSession = SessionStore.joinFlow.value as JoinFlowObject?
            if (curSession != null) {
                DeepLinkJoiner.joinEventFlow(
                    application = activity.application,
                    authModel = authModel,
                    eventId = eventId,
                    joinFlowObject = curSession,
                    externalListener = null
                )
            } else {
                DeepLinkJoiner.checkEventStatus(
                    application = activity.application,
                    authModel = authModel,
                    eventId = eventId,
                    externalListener = null
                )
            }
        }
    }

    /**
     * Each call builds a separate client. The grant's access_token is sent as a Bearer
     * authorization entry in the websocket connection payload. After a drop, the socket reopens
     * only while the attempt count is below 3.
     */
    private fun createGrantSubscription(
        grantDto: GrantDto,
    ): ApolloClient {
        val builder = ApolloClient.Builder()
        return builder
            .httpServerUrl(AppDispatchers.graphqlUrl)
            .webSocketServerUrl(AppDispatchers.subscriptionUrl)
            .wsProtocol(
                SubscriptionWsProtocol.Factory(
                    connectionPayload = {
                        mapOf(
                            "authorization" to "Bearer ${grantDto.access_token}"
                        )
                    },
                )
            )
            .webSocketReopenWhen { _, attempts ->
                attempts < 3
            }.build()
    }

    /**
     * Subscribes to MatchFound for the event with a fresh grant and opens the match once one
     * is found. Any earlier subscription is cancelled first.
     */
    fun requestMatch(activity: FragmentActivity?, eventId: String, authModel: AuthModel?) {
        val logger = Logger
        logger.log("Match Subscription: check for null")
        // Without an activity or an authModel, the call returns silently and any existing
        // subscription keeps running.
        if (activity == null || authModel == null) {
            return
        }

        // Cancelling the previous stream first means two requests never both open a match.
        if (subscription != null) {
            subscription?.cancel()
        }

        logger.log("Match Subscription: get grant")
        // The grant refresh is asynchronous, so the subscription starts only in onSuccess. A
        // failure only logs.
        authModel.refreshGrant(object : ResultListener<GrantDto?> {
            override fun onFailure() {
                logger.log("Fail")
            }

            override fun onSuccess(result: GrantDto?) {
                // A null grant ends the request with nothing subscribed.
                if (result == null) return

                val apiClient = createGrantSubscription(result)
                val client = apiClient.subscription(
                    MatchFoundSubscription(
                        eventId = eventId,
                        personaId = authModel.player.getPersonaId()
                    )
                )
                logger.log("Match Subscription: start subscription")
                // doFinally runs on completion, on error or on cancellation, so every path closes
                // the per-grant client.
                client.rxFlowable().doFinally { apiClient.close() }.subscribe(object : FlowableSubscriber<ApolloResponse<MatchFoundSubscription.Data>> {
                    override fun onComplete() {
                        logger.log("Match Subscription: Completed")
                    }

                    override fun onSubscribe(s: Subscription) {
                        logger.log("Match Subscription: onSubscribe Success")
                        subscription = s
                        // Requests Int.MAX_VALUE items, so the stream is not throttled.
                        s.request(Int.MAX_VALUE.toLong())
                    }

                    override fun onNext(t: ApolloResponse<MatchFoundSubscription.Data>?) {
                        logger.log("Match Subscription: match Found")
                        // The content of t is not inspected. Any item counts as a match, and
                        // cancelling here keeps later items from opening the event again.
                        if (subscription != null) {
                            subscription?.cancel()
                        }
                        openMatch(activity, eventId, authModel)
                    }

                    override fun onError(e: Throwable?) {
                        logger.log("Match Subscription: error")
                        if (e != null) {
                            logger.error(e)
                        }
                    }
                })
            }
        })
    }
}
