/*
 * Accepts each finished-request callback and ignores its request, span, response and error.
 */
package app.tracing5

import app.tracing.Span
import okhttp3.Request
import okhttp3.Response

internal class NoOpRequestSpanListener : RequestSpanListener {
    override fun onRequestFinished(request: Request, span: Span, response: Response?, throwable: Throwable?) {
    }
}
