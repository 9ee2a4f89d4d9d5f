/*
 * Builds a ResourceId for an OkHttp request from a text key made by describeRequest and a trace ID
 * taken from the request's UUID tag.
 */
package app.network.okhttp

import com.datadog.android.rum.resource.ResourceId
import java.io.IOException
import java.util.UUID
import okhttp3.Request

fun Request.createSpanContext(generateIfMissing: Boolean): ResourceId {
    var traceId = tag(UUID::class.java)

    // Use the UUID tagged on the request, or a fresh one when asked to generate it
    if (traceId == null && generateIfMissing) {
        traceId = UUID.randomUUID()
    }

    return ResourceId(
        describeRequest(this),
        traceId?.toString()
    )
}

fun describeRequest(request: Request): String {
    val method = request.method
    val url = request.url
    val requestBody = request.body ?: return "$method•$url"

    val requestSize = try {
        requestBody.contentLength()
    } catch (ignored: IOException) {
        0L
    }
    val requestType = requestBody.contentType()
    // A request with no body, or with no content type and a length of 0, gives just method•url.
    // Otherwise the size and type are appended, as in method•url•12•application/json. A length
    // that throws IOException counts as 0.
    if (requestType == null && requestSize == 0L) {
        return "$method•$url"
    }

    return "$method•$url•$requestSize•$requestType"
}
