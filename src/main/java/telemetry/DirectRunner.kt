package telemetry

/**
 * Direct execution without timing. Used when telemetry is disabled.
 */
class DirectRunner : Runner {
    /**
     * Runs the action on the caller's thread and passes its result or exception straight through.
     */
    override fun run(action: () -> Any?): Any? = action()
}
