/*
 * Converts DeckConstruction to and from JSON with the Apollo reader and writer, handing each seat
 * to SeatAdapter through list and object wrappers. Reading stores fields by their position in
 * RESPONSE_NAMES until selectName signals the end, then builds the value.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DeckConstructionAdapter2 : Adapter<DeckConstruction> {
  val RESPONSE_NAMES: List<String> = listOf("timerId", "seats")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeckConstruction {
    var timerId: String? = null
    var seats: List<DeckConstruction.Seat>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> timerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) wraps each array element as a buffered object, which SeatAdapter needs because
        // it rewinds the reader; list() handles the JSON array.
        1 -> seats = SeatAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A response with no seats field throws NullPointerException here, while timerId may stay
    // null.
    return DeckConstruction(timerId = timerId, seats = seats!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeckConstruction
  ) {
    writer.name("timerId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.timerId)
    writer.name("seats")
    SeatAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.seats)
  }
}
