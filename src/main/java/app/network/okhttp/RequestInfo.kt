package app.network.okhttp

import com.datadog.android.api.instrumentation.network.HttpRequestInfo
import okhttp3.Request
import java.io.IOException

/**
 * Wraps an OkHttp Request as an HttpRequestInfo; DelegatingErrorResolver unwraps it again.
 */
class RequestInfo(val request: Request) : HttpRequestInfo {
    override val url: String get() = request.url.toString()
    override val headers: Map<String, List<String>> get() = request.headers.toMultimap()
    override val contentType: String? get() = request.body?.contentType()?.toString()
    override val method: String get() = request.method

    // A body whose length cannot be read gives null, as a request with no body does.
    override fun contentLength(): Long? = try {
        request.body?.contentLength()
    } catch (ignored: IOException) {
        null
    }
}
