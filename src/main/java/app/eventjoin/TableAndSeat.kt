package app.eventjoin

/**
 * Where a team sits in a draft: the pod (table) number and the seat number in that pod.
 */
data class TableAndSeat(
    val tableNumber: Int,
    val seatNumber: Int
)
