package app.eventjoin

/**
 * A class of play queue that represents in an event
 *
 */
data class EventQueues(
    val queueId: String,
    val eventId: String,
    val name: String,
    val description: String,
    val groupSize: Int,
    val isGlobal: Boolean,
    val queSize: Int,
    val players: List<String>?
)
