package timing

/**
 * The clock that timed telemetry reads, in nanoseconds.
 */
interface TimeProvider {
    fun nanoTime(): Long
}
