/*
 * Reads and writes DeckConstruction.Seat, a __typename plus a Seat fragment parsed from the same
 * JSON object. fromJson reads __typename first, then rewinds so SeatAdapter2 reparses the object;
 * rewinding needs a buffered reader, which DeckConstructionAdapter2 supplies through obj(true).
 * toJson writes __typename, then SeatAdapter2 writes its fields into the same object.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeatAdapter : Adapter<DeckConstruction.Seat> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeckConstruction.Seat {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewind so the fragment adapter reads the same object from its start.
    reader.rewind()
    val seatV2 = SeatAdapter2.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here.
    return DeckConstruction.Seat(__typename = __typename!!, seatV2 = seatV2)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeckConstruction.Seat
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SeatAdapter2.toJson(writer, customScalarAdapters, value.seatV2)
  }
}
