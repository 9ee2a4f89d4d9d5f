/*
 * Adds the API key, bearer token and client headers to each request before passing it on. A grant
 * is resolved from AuthModel for every request. A result code of 20 or 30, or a missing access
 * token, aborts with an IOException, which Retrofit hands to the caller's onFailure.
 */
package playerprofile

import android.os.Build

import app.auth.AuthModel
import app.config.AppDispatchers

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val authModel: AuthModel
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val authResult = authModel.resolveGrant()
        val statusCode = authResult.code
        // Requests are refused when the auth state cannot provide a usable token
        if (statusCode == 20) {
            throw IOException("Log out Invalid Token.")
        }
        if (statusCode == 30) {
            throw IOException("Unable to authenticate.")
        }

        val grant = authResult.grant
        val AccessToken = if (grant != null) grant.access_token else null
        if (AccessToken == null) {
            throw IOException("Unable to authenticate.")
        }

        // Headers are added, not replaced, so any value already on the request stays as well.
        val newRequest = chain.request().newBuilder()
            .addHeader("x-api-key", AppDispatchers.apiKey())
            .addHeader("Authorization", "Bearer $AccessToken")
            .addHeader("Content-Type", "application/json")
            .addHeader(
                "X-wotc-client",
                "client:companion version:1.11.7 platform:Android-API-${Build.VERSION.SDK_INT}"
            )
            .build()
        return chain.proceed(newRequest)
    }

}
