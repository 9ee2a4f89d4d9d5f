package telemetry

import timing.TimeProvider

/**
 * Singleton.
 */
object TelemetryProvider {
    private var factory: TelemetryFactory = NoOpTelemetryFactory()
    private var client: TelemetryClient = NoOpTelemetryClient()

    /**
     * Create a Runner for the given operation.
     * @param track The operation name to track.
     * @param timeProvider Time provider handed to the timed runner.
     */
    fun createRunner(track: String, timeProvider: TimeProvider): Runner {
        // Check if we should use direct runner (telemetry disabled)
        return if (client is NoOpTelemetryClient) {
            // Used whenever the client is the no-op one. The track name and timeProvider are then
            // ignored.
            DirectRunner()
        } else {
            TimedRunner(track, timeProvider)
        }
    }

    fun getClient(): TelemetryClient = client
}
