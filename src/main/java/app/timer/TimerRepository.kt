/*
 * Runs the timer's network lifecycle: a grant refresh, a one-off timer fetch, then a long-running
 * update subscription on a grant-authorized Apollo client. start creates a TimerService and
 * requests a grant, and StartCallback then fetches the timer. TimerSocketCallback posts the timer
 * and calls resume, which closes any old socket and refreshes the grant again.
 * TimerRefreshCallback then builds the socket client and subscribes. All callbacks share the
 * object-level subscription, service and socket, and unsubscribe, called from TimerManager.reset,
 * cancels and releases them.
 */
package app.timer

import com.apollographql.apollo3.api.ApolloResponse
import app.auth.AuthModel
import analytics.BrazeManager
import androidx.fragment.app.FragmentActivity
import app.graphql.operations.GetTimerQuery
import app.graphql.operations.TimerUpdatedSubscription
import app.resources2.ResultListener
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import io.reactivex.rxjava3.disposables.Disposable
import com.apollographql.apollo3.exception.ApolloNetworkException
import logging.Logger
import com.apollographql.apollo3.ApolloClient
import io.reactivex.rxjava3.core.FlowableSubscriber
import io.reactivex.rxjava3.core.SingleObserver
import org.reactivestreams.Subscription
import com.apollographql.apollo3.network.ws.closeConnection

object TimerRepository {

    private var subscription: Subscription? = null
    private var service: TimerService? = null
    private var socket: ApolloClient? = null
    /**
     * After an ApolloNetworkException, a reconnect happens only while this is below 3.
     */
    var reconnectAttempts = 0

    fun start(
        timerId: String?,
        fragmentActivity: FragmentActivity,
        authModel: AuthModel
    ) {
        // A fresh TimerService replaces any earlier one before the grant request, because the
        // callbacks reach it only through the service field.
        if (timerId != null && timerId.isNotEmpty()) {
            BrazeManager().trackInStoreOnce(fragmentActivity, authModel.player.getPersonaId())

            service = TimerService()

            //Request a grant, then start the timer websocket
            authModel.refreshGrant(StartCallback(authModel, fragmentActivity, timerId))
        }
    }

    /**
     * The transport is closed with a reason throwable, the client is closed, and socket is left
     * null afterwards.
     */
    private fun closeSocket(){
        socket?.let {
            it.subscriptionNetworkTransport.closeConnection(Throwable("The WebSocket needs to be reopened"))
            it.close()
            Logger.appLogger.log("Timer Socket Closed")
        }
        socket = null
    }

    private fun startTimer(m: AuthModel, activity: FragmentActivity, timerId: String){
        service?.fetchTimer(m, activity.application, timerId, TimerSocketCallback(m, timerId, activity))
    }

    private fun subscribeUpdates(timerId: String, m:AuthModel) {
        // Passes the current socket, so this must run after TimerRefreshCallback has assigned it;
        // with service null, nothing is subscribed.
        service?.cancelTimerAsync(
            timerId,
            TimerUpdateCallback(m, timerId),
            socket
        )
    }


    fun unsubscribe() {
        subscription?.cancel()
        Logger.appLogger.log("Timer Subscription canceled")
        closeSocket()
        // Dropping service makes any fetch or grant callback still in flight do nothing, since
        // they reach startTimer, createGrantClient and subscribeUpdates through service?.
        service = null
    }

    fun resume(authModel: AuthModel, timerId: String){
        // The old subscription and socket are closed before a new grant is requested, so the
        // client built in TimerRefreshCallback replaces the previous one instead of running beside
        // it.
        subscription?.cancel()
        closeSocket()
        authModel.refreshGrant(TimerRefreshCallback(authModel, timerId))
    }

    class StartCallback(private val m:AuthModel,
                        private val activity: FragmentActivity,
                        private val timerId: String): ResultListener<Any?> {
        override fun onSuccess(result: Any?) {
            onGrantReceived(result as GrantDto?)
        }

        override fun onFailure() {

        }

        fun onGrantReceived(dto: GrantDto?) {
            startTimer(m, activity, timerId)
        }
    }

    class TimerSocketCallback(private val m:AuthModel,
                              private val timerId: String,
                              private val activity: FragmentActivity): SingleObserver<Any> {
        override fun onSuccess(t: Any) {
            handleResponse(t as ApolloResponse<*>)
        }

        override fun onError(e: Throwable) {
            Logger.appLogger.log("Timer Failure")
            Logger.appLogger.recordException(e)
        }
        override fun onSubscribe(d: Disposable){

        }

        /**
         * With no timer in the data, nothing is posted, no socket is opened and no refresh is
         * scheduled. The casts and toLong throw if durationStartTime or serverTime is not a
         * String, or if durationMs does not print as a whole number.
         */
        fun handleResponse(t: ApolloResponse<*>) {
            val timerObj = (t.data as GetTimerQuery.Data?)?.timer
            if(timerObj != null) {
                val timer = timerObj.timer
                NotificationCenter.updateTimerInfo(
                    TimerInfo(
                        timer.id,
                        timer.state,
                        timer.durationMs.toString().toLong(),
                        timer.durationStartTime as String,
                        timer.serverTime as String
                    )

                )
                Logger.appLogger.log("Timer webSocket creation")
                // The info is posted before resume opens the socket, and TimerManager then
                // schedules a refresh five minutes out.
                resume(m, timerId)
                Logger.appLogger.log("Timer Start Refresh set")
                TimerManager.scheduleRefresh(timerId, m, activity)
            }
        }
    }

    class TimerUpdateCallback(private val m:AuthModel,
                              private val timerId: String
    ): FlowableSubscriber<Any> {
        /**
         * Only ApolloNetworkException can trigger resume, which rebuilds the socket and
         * subscription from a fresh grant; other errors are just logged and the update stream
         * stays ended.
         */
        override fun onError(throwable: Throwable?) {
            if (throwable != null) {
                when (throwable) {
                    is ApolloNetworkException -> {
                        if (reconnectAttempts < 3) {
                            Logger.appLogger.log("WebSocket reconnect Error, creating new websocket")
                            resume(m, timerId)
                        } else {
                            Logger.appLogger.log("WebSocket reconnect Error, attempt $reconnectAttempts, no reconnect")
                        }
                    }
                    else -> {
                        Logger.appLogger.error(throwable)
                    }
                }
            }
        }

        override fun onSubscribe(s: Subscription) {
            // The subscription is stored so unsubscribe and resume can cancel it, and the large
            // single request keeps updates flowing without further request calls.
            subscription = s
            s.request(Int.MAX_VALUE.toLong())
            Logger.appLogger.log("WebSocket Subscribed")
        }

        override fun onNext(apiResponse: Any?) {
            handleUpdate(apiResponse as ApolloResponse<*>?)
        }

        override fun onComplete() {
            Logger.appLogger.log("Timer Update Complete")
        }

        fun handleUpdate(response: ApolloResponse<*>?) {
            Logger.appLogger.log("Timer response")
            // A null response, data or timer is ignored, leaving the last posted TimerInfo in
            // place.
            val timerObj = (response?.data as TimerUpdatedSubscription.Data?)?.timerUpdated
            if(timerObj != null) {
                val timer = timerObj.timer
                if(timer != null) {
                    NotificationCenter.updateTimerInfo(
                        TimerInfo(
                            timer.id,
                            timer.state,
                            timer.durationMs.toString().toLong(),
                            timer.durationStartTime as String,
                            timer.serverTime as String
                        )
                    )
                }
            }
        }
    }

    class TimerRefreshCallback(private val m:AuthModel,
                               private val timerId: String): ResultListener<Any?> {
        override fun onSuccess(result: Any?) {
            handleGrant(result as GrantDto?)
        }

        override fun onFailure() {

        }

        fun handleGrant(dto: GrantDto?) {
            // A null grant leaves socket as it was and starts no subscription. If unsubscribe
            // already dropped service, socket becomes null and subscribeUpdates does nothing.
            if (dto != null) {
                socket = service?.createGrantClient(dto, m)

                //Start the long running update call
                subscribeUpdates(timerId, m)
            }
        }
    }

}
