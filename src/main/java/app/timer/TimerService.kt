/*
 * Builds Apollo GraphQL clients for timers and runs timer operations through RxJava 3. fetchTimer
 * builds a fresh HTTP client on every call and delivers the GetTimerQuery result to a
 * SingleObserver. That client has retry, logging, connectivity and token refresh interceptors and
 * 30-second timeouts. createGrantClient builds a client that can use websockets and is authorised
 * with a grant's bearer token. cancelTimerAsync uses such a client to subscribe to
 * TimerUpdatedSubscription for one timer.
 */
package app.timer

import android.app.Application
import app.auth.AuthModel
import app.auth.TokenRefreshInterceptor
import app.config.AppDispatchers
import app.graphql.operations.GetTimerQuery
import app.graphql.operations.TimerUpdatedSubscription
import httpclient.ClientConfigurer
import app.network2.NetworkConnectivityInterceptor
import app.network2.RetryInterceptor
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol
import com.apollographql.apollo3.rx3.Rx3Apollo
import com.apollographql.apollo3.rx3.rxFlowable
import io.reactivex.rxjava3.core.FlowableSubscriber
import io.reactivex.rxjava3.core.SingleObserver

class TimerService
{
    private fun createApiClient(application: Application, authModel: AuthModel): ApolloClient
    {
        // Logging interceptor with the default logger level
        val loggingInterceptor = HttpLoggingInterceptor()
        val builder: OkHttpClient.Builder = ClientConfigurer().configure(OkHttpClient.Builder())

        // OkHttp runs application interceptors in the order they are added. Retry therefore wraps
        // the logging, connectivity and token refresh interceptors added below it.
        builder.addInterceptor(RetryInterceptor(3, 100))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        builder
            .addInterceptor(loggingInterceptor)
            .addInterceptor(NetworkConnectivityInterceptor(application))
            .addInterceptor(TokenRefreshInterceptor(authModel))

        val client = builder.build()

        return ApolloClient.Builder().serverUrl(
                AppDispatchers.graphqlUrl
            ).okHttpClient(client).build()
    }

    fun fetchTimer(
        authModel: AuthModel,
        application: Application,
        timerId: String,
        callback: SingleObserver<Any>
    )
    {

        // Any exception while building the client or subscribing makes the method return without
        // calling the callback.
        try
        {
            val timerCall = createApiClient(application, authModel).query(GetTimerQuery(timerId))
            Rx3Apollo.single(timerCall).subscribe(callback)
        } catch (e: Exception)
        {
            return
        }
    }

    fun createGrantClient(grantDto: GrantDto, authModel: AuthModel): ApolloClient
    {
        return ApolloClient.Builder().httpServerUrl(
            AppDispatchers.graphqlUrl
        )
            .webSocketServerUrl(AppDispatchers.subscriptionUrl)
            .wsProtocol(
                SubscriptionWsProtocol.Factory(connectionPayload = {
                    mapOf(
                        "authorization" to "Bearer ${grantDto.access_token}"
                    )
                })
            )
            .webSocketReopenWhen { _, currentRetryAttempt ->
                TimerRepository.reconnectAttempts = currentRetryAttempt.toInt()
                // The attempt count is first stored in TimerRepository.reconnectAttempts. A reopen
                // then happens only while the count is below 3 and authModel still treats the
                // grant as fresh.
                currentRetryAttempt < 3 && authModel.isGrantFresh(grantDto)
            }.build()
    }


    fun cancelTimerAsync(timerId: String, callback: FlowableSubscriber<Any>, client: ApolloClient?)
    {
        // With a null client, no subscription is made and the callback receives nothing.
        client?.subscription(TimerUpdatedSubscription(timerId))?.let { it.rxFlowable() }
            ?.subscribe(callback)
    }
}
