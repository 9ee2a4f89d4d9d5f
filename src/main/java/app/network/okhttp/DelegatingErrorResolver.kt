package app.network.okhttp

import okhttp3.Request
import okhttp3.Response
import u5.f_2
import z6.i_2

/**
 * Forwards to delegate and tries the other overload when the first one returns an empty map.
 */
class DelegatingErrorResolver(
    private val delegate: i_2,
    private val sdkReference: C5.a_2
) : i_2 {

    private fun resolveInternalLogger(): s5.a_2 {
        // Falls back to s5.a_2.a_5.a() when the core is not f_2 or u() returns null.
        return when (val core = sdkReference.a()) {
            is f_2 -> core.u() ?: s5.a_2.a_5.a()
            else -> s5.a_2.a_5.a()
        }
    }

    override fun a(
        request: Request,
        response: Response?,
        throwable: Throwable?
    ): Map<String, Any?> {
        val result = delegate.a(request, response, throwable)
        // An empty result from the OkHttp overload is retried through b with wrapped arguments.
        // Both calls go to delegate, never back to this, so they cannot recurse.
        return if (result.isEmpty()) {
            delegate.b(
                RequestInfo(request),
                response?.let { ResponseInfo(it, resolveInternalLogger()) },
                throwable
            )
        } else {
            result
        }
    }

    override fun b(
        request: v5.a_2,
        response: v5.b_2?,
        throwable: Throwable?
    ): Map<String, Any?> {
        val result = delegate.b(request, response, throwable)
        return if (result.isEmpty()) {
            // Only a RequestInfo can be unwrapped. Any other a_2 gives an empty map.
            val originalRequest = (request as? RequestInfo)?.request
            if (originalRequest != null) {
                delegate.a(
                    originalRequest,
                    (response as? ResponseInfo)?.response,
                    throwable
                )
            } else {
                emptyMap()
            }
        } else {
            result
        }
    }

}
