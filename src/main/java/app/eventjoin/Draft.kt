package app.eventjoin

/**
 * The draft stage of an event: its pods in server order and the id of the draft timer, if any.
 */
data class Draft(
    val pods: List<DraftPod>,
    val timerId: String?
)
