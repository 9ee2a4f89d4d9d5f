package app.eventjoin

/**
 * One draft pod (a table): its number and the seated teams in seat order.
 */
data class DraftPod(
    val podNumber: Int,
    val entries: List<PodEntry>
)
