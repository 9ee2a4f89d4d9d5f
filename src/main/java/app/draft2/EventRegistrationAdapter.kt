/*
 * Reads and writes a team record (TeamFields) as GraphQL JSON. The record has three required
 * strings, two optional flags, and optional lists of registrations and reservations. fromJson
 * collects each field by its index in RESPONSE_NAMES and builds TeamFields after the loop. toJson
 * emits the fields in the same order. List elements go through the two wrapper adapters, and those
 * adapters need buffered objects because they rewind the reader.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventRegistrationAdapter : Adapter<TeamFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamFields {
    var id: String? = null
    var eventId: String? = null
    var teamCode: String? = null
    var isLocked: Boolean? = null
    var isRegistered: Boolean? = null
    var registrations: List<TeamFields.Registration>? = null
    var reservations: List<TeamFields.Reservation>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> teamCode = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter accepts JSON null, so isLocked and isRegistered may stay null in
        // the result, unlike the three ids.
        3 -> isLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> isRegistered = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element, so RegistrationWrapperAdapter can rewind and reread it;
        // the list itself may also be null.
        5 -> registrations = RegistrationWrapperAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        6 -> reservations = ReservationWrapperAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id, eventId and teamCode are forced with !!. If one of them is missing, this throws
    // after the whole object has already been consumed.
    return TeamFields(
      id = id!!,
      eventId = eventId!!,
      teamCode = teamCode!!,
      isLocked = isLocked,
      isRegistered = isRegistered,
      registrations = registrations,
      reservations = reservations
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamFields) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("isLocked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
    writer.name("isRegistered")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRegistered)
    writer.name("registrations")
    RegistrationWrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.registrations)
    writer.name("reservations")
    ReservationWrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.reservations)
  }

  /**
   * Positions must match the when branches in fromJson; for example "teamCode" is 2.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "eventId", "teamCode", "isLocked", "isRegistered", "registrations", "reservations")
}
