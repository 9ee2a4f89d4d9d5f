/*
 * Passes each request on unchanged and inspects the response only after it returns. Redirects and
 * 5xx codes go to the error handler, and a 401 goes to the review prompter only when checkAuth is
 * false and the path is not an excluded one. The response is returned as received.
 */
package app.network2

import app.review.ReviewPrompter
import com.misatix.winter_orb.features.common.errors.ErrorHandler
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthAwareErrorInterceptor(
    private val errorHandler: ErrorHandler,
    private val checkAuth: Boolean
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code >= 300) {
            // Status code >= 300
            if (response.code < 400) {
                // Redirection
                errorHandler.handleError(300)
            }

            // encodedPath holds only the path, not the host or query. The substring tests
            // therefore match path text, and the token, registration and consent paths never
            // trigger the 401 report.
            val url = request.url.encodedPath
            val authUrl = url.contains("auth/oauth/token")
            val nonAuthUrl = url.contains("register") || url.contains("parental-consent")

            if (!checkAuth) {
                // Auth status codes
                if (response.code == 401 && !authUrl && !nonAuthUrl) { // Request exclusions
                    ReviewPrompter.instance().onStatus(401)
                }
            }
            // A 4xx code other than a qualifying 401 reaches no handler in this class.
            if (response.code >= 500 && response.code < 600) {
                // Server error
                errorHandler.handleError(500)
            }
        }

        return response
    }
}
