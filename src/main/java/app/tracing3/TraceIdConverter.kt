package app.tracing3

import app.tracing.a_2

object TraceIdConverter {

    /**
     * Uses the first hex segment of session_id, so "1f-x" gives 31. Otherwise falls back to
     * b().a().a().
     */
    fun parseSessionId(span: a_2): ULong {
        return (span.b().c()["session_id"] as? String)
            ?.split('-')
            ?.firstOrNull()
            ?.toLongOrNull(16)
            ?.toULong()
            ?: span.b().a().a().toULong()
    }
}
