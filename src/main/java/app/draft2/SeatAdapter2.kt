package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object SeatAdapter2 : b_2<Seat> {
  /**
   * Index 0 feeds seatNumber and index 1 feeds teamId, so keep this list aligned with the
   * branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("seatNumber", "teamId")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): Seat {
    var seatNumber: Int? = null
    var teamId: String? = null
    while (true) when (reader.Y0(RESPONSE_NAMES)) {
      0 -> seatNumber = d_2.b.fromJson(reader, customScalarAdapters)
      1 -> teamId = d_2.a.fromJson(reader, customScalarAdapters)
      else -> break
    }
    // Both fields are required, so a missing seatNumber or teamId makes !! throw
    // NullPointerException.
    return Seat(
      seatNumber = seatNumber!!,
      teamId = teamId!!
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: Seat) {
    writer.i1("seatNumber")
    d_2.b.toJson(writer, customScalarAdapters, value.seatNumber)

    writer.i1("teamId")
    d_2.a.toJson(writer, customScalarAdapters, value.teamId)
  }
}
