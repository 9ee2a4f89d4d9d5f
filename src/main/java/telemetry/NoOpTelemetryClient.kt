package telemetry

/**
 * Client that returns a fresh do-nothing telemetry for every operation name.
 */
class NoOpTelemetryClient : TelemetryClient {
    override fun operationTelemetry(operation: String): OperationTelemetry = NoOpOperationTelemetry()
}
