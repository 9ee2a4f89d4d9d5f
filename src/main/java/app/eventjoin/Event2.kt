package app.eventjoin

/**
 * Every property is private and there are no members, so subclasses cannot read these values.
 */
abstract class Event2(
    private val eventId: String,
    private val pairingType: String,
    private var eventStatus: String,
    private val eventFormat: EventFormat,
    private val isRanked: Boolean,
)
