/*
 * Returns every event unchanged; processObject casts its argument to Event2 first, throwing
 * ClassCastException otherwise.
 */
package app.events5

import app.eventjoin.Event2

class PassThroughEventHandler : EventHandler {

    override fun processObject(event: Any): Any {
        return process(event as Event2)
    }

    override fun process(event: Event2): Event2 {
        return event
    }
}
