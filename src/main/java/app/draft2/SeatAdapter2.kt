/*
 * Reads and writes a Seat as a JSON object with seatNumber and teamId keys, using Apollo's Int and
 * String adapters.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeatAdapter2 : Adapter<Seat> {
  val RESPONSE_NAMES: List<String> = listOf("seatNumber", "teamId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Seat {
    var seatNumber: Int? = null
    var teamId: String? = null
    // Keys may arrive in either order, and the loop stops once selectName gives an index outside
    // the two names.
    while (true) when (reader.selectName(RESPONSE_NAMES)) {
      0 -> seatNumber = IntAdapter.fromJson(reader, customScalarAdapters)
      1 -> teamId = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
    // Both fields are required, so a missing key makes !! throw instead of building a partial
    // seat.
    return Seat(
      seatNumber = seatNumber!!,
      teamId = teamId!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Seat) {
    writer.name("seatNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.seatNumber)

    writer.name("teamId")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamId)
  }
}
