/*
 * Builds an authenticated Apollo client and fetches one event's status, reporting through a
 * ResultListener instead of returning a value. fetchEventWithCallback makes a new client for each
 * call with createApi and runs GetEventStatusQuery as an RxJava Single. It turns the outcome into
 * exactly one onSuccess or onFailure call.
 */
package app.eventjoin

import android.app.Application
import app.auth.AuthModel
import app.config.AppDispatchers
import app.event.query.EventStatus
import app.graphql.operations.GetEventStatusQuery
import httpclient.ClientConfigurer
import com.misatix.winter_orb.features.common.errors.ErrorHandlerImpl
import app.resources2.ResultListener
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.network.okHttpClient
import com.apollographql.apollo3.rx3.Rx3Apollo
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

class TournamentApi {

    /**
     * Interceptors run in the order they are added, so retry is outermost and auth is innermost.
     * Unlike MatchService.buildApi, the status-checking interceptor is always added. Every call
     * returns a new client.
     */
    fun createApi(application: Application, authModel: AuthModel): ApolloClient {
        val logger = HttpLoggingInterceptor()

        val httpClient = ClientConfigurer().configure(okhttp3.OkHttpClient.Builder())

        httpClient.addInterceptor(app.network2.RetryInterceptor(3, 100L))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logger)
            .addInterceptor(app.network2.NetworkConnectivityInterceptor(application))
            .addInterceptor(app.network2.HttpStatusInterceptor(ErrorHandlerImpl(application)))
            .addInterceptor(app.auth.AuthInterceptor(authModel))


        val client = httpClient.build()

        return ApolloClient.Builder().serverUrl(AppDispatchers.graphqlUrl).okHttpClient(client).build()
    }

    /**
     * Returns the player's persona id as it stands, and that may be null.
     */
    fun getPersonaId2(authModel: AuthModel): String? {
        return authModel.player.getPersonaId()
    }

    fun fetchEventWithCallback(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        returnListener: ResultListener<EventStatus>
    ) {
        // An eventId of "0" fails at once on the caller's thread, with no client built and no
        // request sent.
        if (eventId == "0") {
            returnListener.onFailure()
        } else {
            // A fresh client for each fetch means fresh interceptor instances for each request.
            val apiClient = createApi(application, authModel)
            val eventStandingsCall: ApolloCall<GetEventStatusQuery.Data> =
                apiClient.query(GetEventStatusQuery(eventId))
            // The query is not sent until the Single is subscribed below.
            val callResult = Rx3Apollo.single(eventStandingsCall)

            // Each fetch calls exactly one listener method. onSuccess is called only when
            // both data and event are present. Missing data, a missing event or any error all
            // report onFailure.
            callResult.subscribe(
                object : SingleObserver<ApolloResponse<GetEventStatusQuery.Data>> {
                    override fun onSuccess(t: ApolloResponse<GetEventStatusQuery.Data>) {
                        val data = t.data
                        if (data != null) {
                            val event = data.event
                            if (event != null) {
                                returnListener.onSuccess(event.status)
                            } else {
                                returnListener.onFailure()
                            }
                        } else {
                            returnListener.onFailure()
                        }
                    }

                    // The Throwable is dropped, so the listener cannot tell one kind of error from
                    // another.
                    override fun onError(e: Throwable) {
                        returnListener.onFailure()
                    }

                    // The Disposable is not kept, so nothing here can cancel the request once it
                    // is subscribed.
                    override fun onSubscribe(d: Disposable) {
                    }

                }
            )
        }
    }
}
