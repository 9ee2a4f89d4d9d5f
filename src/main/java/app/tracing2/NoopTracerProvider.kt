/*
 * Tracer provider that records nothing: there is never a current span, each span name gets a no-op
 * builder, and each call returns a new MeterProviderBuilder as the meter provider.
 */
package app.tracing2

import app.metrics.MeterProvider
import app.metrics.MeterProviderBuilder
import app.tracing.NoOpSpanBuilder
import app.tracing.Span
import app.tracing.SpanBuilder

class NoopTracerProvider : TracerProvider {
    override fun currentSpan(): Span? {
        return null
    }

    override fun spanBuilder(spanName: CharSequence): SpanBuilder {
        return NoOpSpanBuilder()
    }

    override fun meterProvider(): MeterProvider {
        return MeterProviderBuilder()
    }
}
