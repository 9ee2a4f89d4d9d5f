/*
 * Adapts an OkHttp Response to HttpResponseInfo, and each property reads from the response again
 * on every access. The request property wraps response.request in a new RequestInfo each time, and
 * DelegatingErrorResolver can turn that wrapper back into the OkHttp Request.
 */
package app.network.okhttp

import com.datadog.android.api.InternalLogger
import com.datadog.android.api.instrumentation.network.HttpRequestInfo
import com.datadog.android.api.instrumentation.network.HttpResponseInfo
import okhttp3.Response

/**
 * Wraps an OkHttp Response as an HttpResponseInfo for the delegate's HttpRequestInfo overload.
 */
class ResponseInfo(
    val response: Response,
    private val internalLogger: InternalLogger
) : HttpResponseInfo {
    /**
     * The URL comes from the response's request.
     */
    override val url: String get() = response.request.url.toString()
    override val statusCode: Int get() = response.code
    override val headers: Map<String, List<String>> get() = response.headers.toMultimap()
    override val contentType: String? get() = response.body?.contentType()?.toString()
    // -1 (length unknown) reads as null.
    override val contentLength: Long? get() = response.body?.contentLength()?.takeIf { it >= 0 }
    override val request: HttpRequestInfo get() = RequestInfo(response.request)

    companion object {

    }
}
