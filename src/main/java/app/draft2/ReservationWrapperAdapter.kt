/*
 * Reads one reservation element in two passes. The first pass reads only __typename; after a
 * rewind, ReservationAdapter reads the full field set. Both results are paired in
 * TeamFields.Reservation. This only works when the reader can rewind, which the buffered obj(true)
 * wrapper in EventRegistrationAdapter provides.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReservationWrapperAdapter : Adapter<TeamFields.Reservation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamFields.Reservation {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again so the reservation fields are parsed from the start
    reader.rewind()
    // This second pass sees every key again, including __typename.
    val reservation = ReservationAdapter.fromJson(reader, customScalarAdapters)
    return TeamFields.Reservation(
      __typename = __typename!!,
      reservation = reservation
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamFields.Reservation) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No braces are written here: the caller's obj wrapper opens and closes the object, so these
    // fields share one object with __typename.
    ReservationAdapter.toJson(writer, customScalarAdapters, value.reservation)
  }

  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
