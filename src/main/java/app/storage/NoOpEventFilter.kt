/*
 * Rejects every event, whatever its writer, data or type.
 */
package app.storage

internal class NoOpEventFilter: EventFilter {
    override fun shouldWrite(
        writer: EventWriter,
        eventData: Any?,
        eventType: EventType
    ): Boolean {
        return false
    }
}
