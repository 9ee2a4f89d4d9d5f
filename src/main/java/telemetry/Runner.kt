package telemetry

/**
 * Runs an operation for TelemetryProvider: DirectRunner as is, TimedRunner with its duration
 * recorded.
 */
interface Runner {
    fun run(action: () -> Any?): Any?
}
