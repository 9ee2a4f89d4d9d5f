/*
 * Reports each 3xx, 4xx or 5xx response to the error handler with one representative code per
 * class, and returns the response unchanged.
 */
package app.network2

import com.misatix.winter_orb.features.common.errors.ErrorHandler
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HttpStatusInterceptor(
    private val errorHandler: ErrorHandler
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // For example, 404 is reported as 400 and 503 as 500, while 600 or above reaches no
        // branch.
        if (response.code >= 300) {
            // Status code >= 300
            if (response.code < 400) {
                // Redirection
                errorHandler.handleError(300)
            } else if (response.code < 500) {
                // Client error
                errorHandler.handleError(400)
            } else if (response.code < 600) {
                // Server error
                errorHandler.handleError(500)
            }
        }

        return response
    }
}
