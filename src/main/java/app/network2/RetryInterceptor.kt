package app.network2

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retry interceptor for handling transient network failures.
 *
 * Retries on:
 * - Connection failures (UnknownHostException, SocketTimeoutException)
 * - Transient network errors (connection refused, connection reset, etc.)
 *
 * Retry strategy: Exponential backoff with configurable max attempts.
 *
 * @param maxAttempts Maximum number of attempts, including the first one
 * @param backoffMillis Base backoff time in milliseconds (doubled after each attempt)
 */
class RetryInterceptor(
    private val maxAttempts: Int,
    private val backoffMillis: Long
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var lastException: IOException? = null

        // With maxAttempts of zero or less, the loop never runs and proceed is never called.
        for (attempt in 0 until maxAttempts) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                lastException = e

                // Non-retryable errors propagate immediately, whatever the attempt.
                if (!isRetryable(e)) {
                    throw e
                }

                // Don't sleep after the last attempt
                if (attempt < maxAttempts - 1) {
                    // Delays double each time: with backoffMillis 100 and 4 attempts, the waits
                    // are 100, 200 and 400 ms.
                    val sleepTime = backoffMillis * (1L shl attempt)
                    try {
                        Thread.sleep(sleepTime)
                    } catch (ie: InterruptedException) {
                        // Restores the interrupt flag and stops retrying, rethrowing the request's
                        // own error.
                        Thread.currentThread().interrupt()
                        throw e
                    }
                }
            }
        }

        // lastException is set whenever the loop ran, so the generic message only covers
        // maxAttempts of zero or less.
        throw lastException ?: IOException("Request failed after $maxAttempts attempts")
    }

    private fun isRetryable(e: IOException): Boolean {
        // Message matching catches errors whose type says nothing specific. A null message counts
        // as not retryable.
        return when {
            // Always retry DNS failures
            e is UnknownHostException -> true

            // Retry connection timeouts
            e is SocketTimeoutException -> true

            // Retry transient network errors
            e.message?.let { msg ->
                msg.contains("unable to resolve", ignoreCase = true) ||
                msg.contains("timeout", ignoreCase = true) ||
                msg.contains("connection reset", ignoreCase = true) ||
                msg.contains("connection refused", ignoreCase = true) ||
                msg.contains("no address associated", ignoreCase = true)
            } == true -> true

            else -> false
        }
    }
}
