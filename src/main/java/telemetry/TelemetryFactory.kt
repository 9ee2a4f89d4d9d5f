package telemetry

/**
 * Makes the TelemetryClient that TelemetryProvider hands out.
 */
interface TelemetryFactory {
    fun createClient(): TelemetryClient
}
