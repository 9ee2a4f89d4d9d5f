package telemetry

/**
 * Takes one measured duration of an operation, with its attributes.
 */
interface Recorder {
    fun record(durationNanos: Long, attributes: Map<String, Any?>)
}
