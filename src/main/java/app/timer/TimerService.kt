package app.timer

import android.app.Application
import app.auth.AuthModel
import app.auth.TokenRefreshInterceptor
import app.config.AppDispatchers
import app.graphql.operations.GetTimerQuery
import app.graphql.operations.TimerUpdatedSubscription
import app.network.ClientConfigurer
import app.network2.NetworkConnectivityInterceptor
import app.network2.RetryInterceptor
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class TimerService
{
    private fun createApiClient(application: Application, authModel: AuthModel): z3.b_2
    {
        // Logging interceptor with the default logger level
        val loggingInterceptor = HttpLoggingInterceptor()
        // Base configuration comes first; the interceptors below are added on top of it.
        val builder: OkHttpClient.Builder = ClientConfigurer().configure(OkHttpClient.Builder())

        // Application interceptors run in the order they are added. Retry is therefore outermost,
        // and each retry passes again through logging, connectivity and token refresh.
        builder.addInterceptor(RetryInterceptor(3, 100))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        builder
            .addInterceptor(loggingInterceptor)
            .addInterceptor(NetworkConnectivityInterceptor(application))
            .addInterceptor(TokenRefreshInterceptor(authModel))

        val client = builder.build()

        return K3.b_2.a(
            z3.b_2.a_2().k(
                AppDispatchers.graphqlUrl
            ), client
        ).a()
    }

    fun fetchTimer(
        authModel: AuthModel,
        application: Application,
        timerId: String,
        callback: kd.m_2
    )
    {

        // Any exception while building or enqueuing the call is swallowed, so the callback may
        // never be invoked.
        try
        {
            val timerCall = createApiClient(application, authModel).K(GetTimerQuery(timerId))
            O3.a_2.b(timerCall).b(callback)
        } catch (e: Exception)
        {
            return
        }
    }

    fun createGrantClient(grantDto: GrantDto, authModel: AuthModel): z3.b_2
    {
        return z3.b_2.a_2().j(
            AppDispatchers.graphqlUrl
        )
            .n(AppDispatchers.subscriptionUrl)
            .o(
                M3.b_2.a_2(connectionPayload = {
                    mapOf(
                        "authorization" to "Bearer ${grantDto.access_token}"
                    )
                })
            )
            .m { _, currentRetryAttempt ->
                TimerRepository.setReconnectAttempts(currentRetryAttempt.toInt())
                // The attempt count is recorded before deciding. Reconnecting continues only while
                // fewer than 3 attempts have been made and the token refresh succeeds.
                currentRetryAttempt < 3 && authModel.refreshToken(grantDto)
            }.a()
    }


    fun cancelTimerAsync(timerId: String, callback: kd.e_2, client: z3.b_2?)
    {
        // With a null client nothing is subscribed, and the callback is never attached.
        client?.P(TimerUpdatedSubscription(timerId))?.let { O3.b_2.b(it) }
            ?.y(callback)
    }
}
