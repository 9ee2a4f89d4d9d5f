/*
 * Adds a bearer access token and a client identification header to each OkHttp request, taking the
 * token from the AuthModel grant. If the server answers 401, it reads the grant once more and,
 * when a token is present, closes the first response and repeats the request with the new token. A
 * missing AuthModel, grant or token ends in an IOException.
 */
package app.auth

import android.os.Build
import com.contentful.java.cda.interceptor.AuthorizationHeaderInterceptor
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

class TokenRefreshInterceptor(
    private var authModel: AuthModel?
) : AuthorizationHeaderInterceptor("") {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // A null authModel skips the let block, so the elvis throw handles it like a missing
        // token.
        val accessToken = authModel?.resolveGrant()?.let {
            // 20: token invalidated, user must log out; 30: authentication failed
            if (it.code == 20) {
                throw IOException("Log out Invalid Token.")
            }
            if (it.code == 30) {
                throw IOException("Unable to authenticate.")
            }

            it.grant?.access_token
        } ?: throw IOException("Unable to authenticate.")
        val request = chain.request()
            .newBuilder()
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("X-wotc-client", "client:companion version:1.11.7 platform:Android-API-${Build.VERSION.SDK_INT}")
            .build()
        val response = chain.proceed(request)


        // When the second read yields no token, the original 401 response is returned open.
        return if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            authModel?.resolveGrant()?.grant?.access_token?.let {
                response.close()
                // This return leaves intercept directly, bypassing the if expression's result.
                return chain.proceed(
                    request.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer $it")
                        .build())
            }
            response
        }
        else {
            response
        }
    }
}
