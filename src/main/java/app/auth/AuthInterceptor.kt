package app.auth

import android.os.Build
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val authModel: AuthModel) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // authModel is never null here; only codes 20 and 30 or a missing grant token stop the
        // request, each with an IOException.
        val accessToken = authModel.resolveGrant().let {
            // 20: token invalidated, user must log out; 30: authentication failed
            if (it.code == 20) {
                throw IOException("Log out Invalid Token.")
            }
            if (it.code == 30) {
                throw IOException("Unable to authenticate.")
            }
            it.grant?.access_token
        } ?: throw IOException("Unable to authenticate.")

        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("X-wotc-client", "client:companion version:1.11.7 platform:Android-API-${Build.VERSION.SDK_INT}")
            .build()
        val response = chain.proceed(request)

        // A 401 is retried once with the token read again from authModel after the first call. The
        // first response is closed before the retry, and the retry's result is returned unchecked.
        return if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            authModel.resolveGrant().grant?.access_token?.let {
                response.close()
                return chain.proceed(
                    request.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer $it")
                        .build())
            }
            // No token on the model means the original 401 reaches the caller.
            response
        } else {
            response
        }
    }

}
