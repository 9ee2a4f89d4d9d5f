package app.network.okhttp

import okhttp3.Request
import okhttp3.Response
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.instrumentation.network.HttpRequestInfo
import com.datadog.android.api.instrumentation.network.HttpResponseInfo
import com.datadog.android.core.InternalSdkCore
import com.datadog.android.core.SdkReference
import com.datadog.android.rum.RumResourceAttributesProvider

/**
 * Forwards to delegate and tries the other overload when the first one returns an empty map.
 */
class DelegatingErrorResolver(
    private val delegate: RumResourceAttributesProvider,
    private val sdkReference: SdkReference
) : RumResourceAttributesProvider {

    private fun resolveInternalLogger(): InternalLogger {
        // Falls back to InternalLogger.UNBOUND when the core is not an InternalSdkCore.
        return when (val core = sdkReference.get()) {
            is InternalSdkCore -> core.internalLogger
            else -> InternalLogger.UNBOUND
        }
    }

    override fun onProvideAttributes(
        request: Request,
        response: Response?,
        throwable: Throwable?
    ): Map<String, Any?> {
        val result = delegate.onProvideAttributes(request, response, throwable)
        // An empty result from the OkHttp overload is retried through the HttpRequestInfo overload
        // with wrapped arguments.
        // Both calls go to delegate, never back to this, so they cannot recurse.
        return if (result.isEmpty()) {
            delegate.onProvideAttributes(
                RequestInfo(request),
                response?.let { ResponseInfo(it, resolveInternalLogger()) },
                throwable
            )
        } else {
            result
        }
    }

    override fun onProvideAttributes(
        request: HttpRequestInfo,
        response: HttpResponseInfo?,
        throwable: Throwable?
    ): Map<String, Any?> {
        val result = delegate.onProvideAttributes(request, response, throwable)
        return if (result.isEmpty()) {
            // Only a RequestInfo can be unwrapped. Any other HttpRequestInfo gives an empty map.
            val originalRequest = (request as? RequestInfo)?.request
            if (originalRequest != null) {
                delegate.onProvideAttributes(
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
