package telemetry

import timing.TimeProvider

/**
 * Runs the action on the caller's thread and records how long it took, also when it throws, on the
 * recorder of the tracked operation.
 */
class TimedRunner(private val track: String, private val timeProvider: TimeProvider) : Runner {
    override fun run(action: () -> Any?): Any? {
        val start = timeProvider.nanoTime()
        try {
            return action()
        } finally {
            TelemetryProvider.getClient().operationTelemetry(track).recorder(track)
                .record(timeProvider.nanoTime() - start, emptyMap())
        }
    }
}
