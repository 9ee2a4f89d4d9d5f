/*
 * Builder that ignores its settings: each setter returns a new, empty builder, and build always
 * yields a NoopTracerProvider.
 */
package app.tracing2

class NoopTracerProviderBuilder : TracerProviderBuilder {
    override fun sampleRate(ratio: Double): TracerProviderBuilder {
        return NoopTracerProviderBuilder()
    }

    override fun setTracingHeadersTypes(tracingHeadersTypes: Set<Any?>): TracerProviderBuilder {
        return NoopTracerProviderBuilder()
    }

    override fun build(): TracerProvider {
        return NoopTracerProvider()
    }
}
