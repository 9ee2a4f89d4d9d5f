package app.eventjoin

/**
 * The event fields that the host and the join views share; the subclasses override them.
 */
abstract class Event2(
    open val eventId: String,
    open val pairingType: String,
    open var eventStatus: String,
    open val eventFormat: EventFormat,
    open val isOnline: Boolean,
)
