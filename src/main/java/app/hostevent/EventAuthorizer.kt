/*
 * Starts a GraphQL websocket subscription that streams player registrations for one event into a
 * PlayerListViewModel. authorize wraps the view model and refresh layout in a subscriber and hands
 * it to execute. execute refreshes the auth grant, builds a new ApolloClient carrying the fresh
 * access token, and only then replaces the previous client. The shared subscription and
 * eventClient fields hold the current stream and client: each successful start cancels the old
 * stream and closes the old client, while cancelSubscription stops the stream but leaves the
 * client open.
 */
package app.hostevent

import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import app.auth.AuthModel
import app.graphql.operations.PlayerRegisteredSubscription
import app.resources2.ResultListener
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import app.config.AppDispatchers
import com.apollographql.apollo3.rx3.rxFlowable
import logging.Logger
import org.reactivestreams.Subscription
import io.reactivex.rxjava3.core.FlowableSubscriber
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol

object EventAuthorizer {

    var subscription: Subscription? = null

    private var eventClient: ApolloClient? = null

    /**
     * The token goes in the websocket connection payload rather than an HTTP header, and the
     * socket is reopened only while attemptNum is below 3.
     */
    private fun buildRequest(grantDto: GrantDto): ApolloClient {
        return ApolloClient.Builder()
                .serverUrl(AppDispatchers.graphqlUrl)
                .webSocketServerUrl(AppDispatchers.subscriptionUrl)
                .wsProtocol(SubscriptionWsProtocol.Factory(
                        connectionPayload = { mapOf("Authorization" to "Bearer ${grantDto.access_token}") }
                ))
                .webSocketReopenWhen { _, attemptNum -> attemptNum < 3 }
                .build()
    }

    private fun execute(eventId: String,
                        authModel: AuthModel,
                        matchSubscriber: FlowableSubscriber<ApolloResponse<*>>
    ) {
        // Nothing starts until the grant refresh reports back; a null grant or onFailure leaves
        // any previous stream and client running as they were.
        authModel.refreshGrant(object : ResultListener<GrantDto?> {
            override fun onSuccess(grantDto: GrantDto?) {
                if (grantDto != null) {
                    val secureEventClient = buildRequest(grantDto)
                    // The old stream and client are torn down only after the new client is built,
                    // so they are replaced only when a grant arrived.
                    subscription?.cancel()
                    eventClient?.close()
                    eventClient = secureEventClient
                    val operation = PlayerRegisteredSubscription(eventId)
                    try {
                        val response =
                                secureEventClient.subscription(operation)
                        // The subscriber's onSubscribe stores the new Subscription in the shared
                        // field, which both cancelSubscription and the next execute act on.
                        response.rxFlowable().subscribe(matchSubscriber)
                    } catch (ex: Exception) {
                        // failures to start the subscription are ignored
                    }
                }
            }

            override fun onFailure() {
            }
        })
    }

    fun cancelSubscription() {
        subscription?.cancel()
    }

    fun authorize(eventId: String,
                  activity: FragmentActivity?,
                  authModel: AuthModel,
                  hostEventViewModel: PlayerListViewModel,
                  refreshLayout: SwipeRefreshLayout) {
        // With a null activity no subscription is started at all.
        activity?.let { it ->
            execute(eventId, authModel, object : FlowableSubscriber<ApolloResponse<*>> {
                override fun onSubscribe(subscription: Subscription) {
                    this@EventAuthorizer.subscription = subscription
                    Logger.log("Host on Subscribe")
                    // Requesting Int.MAX_VALUE items gives effectively unbounded demand, so events
                    // keep arriving without further request calls.
                    subscription.request(Int.MAX_VALUE.toLong())
                }

                override fun onNext(responseEver: ApolloResponse<*>?) {
                    responseEver?.let { Logger.log("Host On Next called %s,", it.data) }
                    // Every event, even one with null data, reloads the full player list before
                    // the registered player is added.
                    hostEventViewModel.loadPlayers(authModel, it, refreshLayout)
                    val registeredData: PlayerRegisteredSubscription.Data? = responseEver?.data as PlayerRegisteredSubscription.Data?
                    registeredData?.let {
                        hostEventViewModel.addRegisteredPlayer(it.playerRegistered)
                    }
                }

                override fun onComplete() {
                    Logger.log("Host on complete")
                }

                override fun onError(e: Throwable) {
                    Logger.log("Host on error")
                }
            })
        }
    }
}
