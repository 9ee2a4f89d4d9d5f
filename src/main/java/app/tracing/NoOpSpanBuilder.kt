/*
 * Implements SpanBuilder without storing anything. Each setter ignores its arguments and returns a
 * new NoOpSpanBuilder, and start returns a new SpanImpl.
 */
package app.tracing

internal class NoOpSpanBuilder : SpanBuilder {
    override fun addAttribute(
        key: String,
        value: Any?
    ): SpanBuilder {
        return NoOpSpanBuilder()
    }

    override fun setName(name: String?): SpanBuilder {
        return NoOpSpanBuilder()
    }

    override fun setContext(context: SpanContext?): SpanBuilder {
        return NoOpSpanBuilder()
    }

    override fun start(): Span {
        return SpanImpl()
    }
}
