package telemetry

/**
 * The telemetry of one named operation: a Recorder for its durations and named metrics.
 */
interface OperationTelemetry {
    fun recorder(operation: String): Recorder

    fun recordMetric(metricName: String, tags: Map<String, Any?>, callback: () -> Any?)
}
