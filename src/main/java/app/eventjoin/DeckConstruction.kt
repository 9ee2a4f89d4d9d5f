package app.eventjoin

/**
 * The deck-building stage of an event: the id of its timer, if any, and the seats in server order.
 */
data class DeckConstruction(
    val timerId: String?,
    val entries: List<PodEntry>
)
