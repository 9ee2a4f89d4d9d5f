/*
 * Looks up an operation's OperationTelemetry by name, as TimedRunner does on each run.
 */
package telemetry

interface TelemetryClient {
    fun operationTelemetry(operation: String): OperationTelemetry
}
