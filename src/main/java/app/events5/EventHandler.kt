package app.events5

import app.eventjoin.Event2

/**
 * Handles an event: process takes an Event2 and returns the event to go on with; processObject is
 * the untyped entry point.
 */
interface EventHandler {

    fun processObject(event: Any): Any

    fun process(event: Event2): Event2
}
