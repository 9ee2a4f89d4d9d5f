/*
 * Optional timer id plus seats, each pairing a typename with a Seat.
 */
package app.draft2

data class DeckConstruction(
    val timerId: String?,
    val seats: List<Seat>
) {
  data class Seat(
      val __typename: String,
      val seatV2: app.draft2.Seat
  )
}
