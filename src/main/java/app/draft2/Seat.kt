/*
 * A team's numbered seat, whose toString prints it as SeatV2.
 */
package app.draft2

data class Seat(
  val seatNumber: Int,
  val teamId: String,
) {
  override fun toString(): String = "SeatV2(seatNumber=$seatNumber, teamId=$teamId)"
}
