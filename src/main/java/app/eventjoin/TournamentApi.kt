package app.eventjoin

import android.app.Application
import app.auth.AuthModel
import app.config.AppDispatchers
import app.graphql.operations.GetEventStatusQuery
import app.httpclient.ClientConfigurer
import app.network2.ErrorHandler
import app.resources2.ResultListener
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class TournamentApi {

    /**
     * Builds a new OkHttp client on every call. Nothing is cached between calls, so each fetch
     * gets new interceptor instances.
     */
    fun createApi(application: Application, authModel: AuthModel): z3.b_2 {
        val logger = HttpLoggingInterceptor()

        val httpClient = ClientConfigurer().configure(okhttp3.OkHttpClient.Builder())

        // OkHttp runs application interceptors in the order they are added, after any that
        // ClientConfigurer added. Moving one changes what the others see. The timeouts set here
        // replace any set by configure().
        httpClient.addInterceptor(app.network2.RetryInterceptor(3, 100L))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logger)
            .addInterceptor(app.network2.NetworkConnectivityInterceptor(application))
            .addInterceptor(app.network2.HttpStatusInterceptor(ErrorHandler()))
            .addInterceptor(app.auth.AuthInterceptor(authModel))


        val client = httpClient.build()

        return K3.b_2.a(
            z3.b_2.a_2().k(AppDispatchers.network),
            client
        ).a()
    }

    fun getPersonaId2(authModel: AuthModel): String? {
        return authModel.getAccount().getPersonaId()
    }

    fun fetchEventWithCallback(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        returnListener: ResultListener
    ) {
        // An id of "0" returns at once without any network request.
        if (eventId == "0") {
            returnListener.onNoStatus()
        } else {
            val apiClient = createApi(application, authModel)
            val eventStandingsCall: z3.a_2<GetEventStatusQuery.Data2> =
                apiClient.K(GetEventStatusQuery(eventId))
            val callResult = O3.a_2.b(eventStandingsCall)

            // Each fetch calls exactly one listener method. onStatusReceived is called only when
            // both data and event are present. Missing data, a missing event or any error all
            // report onNoStatus.
            callResult.b(
                object : kd.m_2<A3.g_2<GetEventStatusQuery.Data2>> {
                    override fun onSuccess(t: A3.g_2<GetEventStatusQuery.Data2>) {
                        val data = t.c
                        if (data != null) {
                            val event = data.event
                            if (event != null) {
                                returnListener.onStatusReceived(event.status)
                            } else {
                                returnListener.onNoStatus()
                            }
                        } else {
                            returnListener.onNoStatus()
                        }
                    }

                    override fun onError(e: Throwable) {
                        returnListener.onNoStatus()
                    }

                    override fun b(d: ld.b_2) {
                    }

                }
            )
        }
    }
}
