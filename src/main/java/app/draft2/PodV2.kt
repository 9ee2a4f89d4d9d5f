/*
 * Holds a pod number and its seats, each wrapping a typename and Seat.
 */
package app.draft2

data class PodV2(
    val podNumber: Int,
    val seats: List<PodV2.Seat>,
) {
    data class Seat(
        val __typename: String,
        val seatV2: app.draft2.Seat,
    )
}
