/*
 * Supplies a new NoOpTelemetryClient on every createClient call, for TelemetryProvider.
 */
package telemetry

class NoOpTelemetryFactory : TelemetryFactory {
    override fun createClient(): TelemetryClient = NoOpTelemetryClient()
}
