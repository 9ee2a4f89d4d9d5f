package app.tracing3

import com.datadog.android.trace.api.span.DatadogSpan

object TraceIdConverter {

    /**
     * Uses the first hex segment of session_id, so "1f-x" gives 31. Otherwise falls back to
     * context().traceId.toLong().
     */
    fun parseSessionId(span: DatadogSpan): ULong {
        return (span.context().tags["session_id"] as? String)
            ?.split('-')
            ?.firstOrNull()
            ?.toLongOrNull(16)
            ?.toULong()
            ?: span.context().traceId.toLong().toULong()
    }
}
