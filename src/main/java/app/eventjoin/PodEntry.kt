package app.eventjoin

/**
 * One seat of a draft pod or of deck construction, with the team sitting there.
 */
data class PodEntry(
    val seatNumber: Int,
    val team: Team
)
