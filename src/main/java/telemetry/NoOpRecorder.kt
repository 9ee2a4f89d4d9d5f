package telemetry

/**
 * Recorder that discards every duration and attribute map passed in.
 */
class NoOpRecorder : Recorder {
    override fun record(durationNanos: Long, attributes: Map<String, Any?>) {}
}
