/*
 * Reads and writes Reservation as a flat JSON object of four nullable strings. fromJson walks the
 * object with selectName and stores each recognized field by its index. toJson emits all four
 * names in a fixed order, writing null values too.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReservationAdapter : Adapter<Reservation> {
  /**
   * Order matters: selectName returns a position in this list, and the when branches below match on it.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "personaId",
    "displayName",
    "firstName",
    "lastName"
  )

  /**
   * Fields absent from the input stay null, so an empty object yields a Reservation with every
   * field null rather than an error; a repeated field overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation {
    var personaId: String? = null
    var displayName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    // selectName returns the index of the next known field name, or another value when the object ends.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> personaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return Reservation(
      personaId = personaId,
      displayName = displayName,
      firstName = firstName,
      lastName = lastName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Reservation
  ) {
    // Nulls are still written with their names, so the output always carries all four keys.
    writer.name("personaId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.personaId)
    writer.name("displayName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
  }
}
