package httpclient

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The base configuration every OkHttp client of the app starts from, before its own interceptors
 * are added. A client that sets its own timeouts afterwards replaces these.
 */
class ClientConfigurer {
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
    }

    private companion object {
        /**
         * The timeout the app's GraphQL and timer clients also set for themselves.
         */
        const val TIMEOUT_SECONDS = 30L
    }
}
