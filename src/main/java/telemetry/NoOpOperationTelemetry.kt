package telemetry

/**
 * Telemetry that records nothing; recordMetric ignores its arguments, including callback.
 */
class NoOpOperationTelemetry : OperationTelemetry {
    override fun recorder(operation: String): Recorder = NoOpRecorder()
    override fun recordMetric(metricName: String, tags: Map<String, Any?>, callback: () -> Any?) {}
}
