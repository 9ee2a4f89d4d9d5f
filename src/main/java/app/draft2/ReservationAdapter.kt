package app.draft2

object ReservationAdapter : A3.b_2<Reservation> {
  /**
   * Order matters: Y0 returns a position in this list, and the when branches below match on it.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "personaId",
    "displayName",
    "firstName",
    "lastName"
  )

  /**
   * A repeated key overwrites the earlier value; no key is required, since absent ones stay null.
   */
  override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): Reservation {
    var personaId: String? = null
    var displayName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    // Y0 returns the index of the next known field name, or another value when the object ends.
    loop@ while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> personaId = A3.d_2.i.fromJson(reader, customScalarAdapters)
        1 -> displayName = A3.d_2.i.fromJson(reader, customScalarAdapters)
        2 -> firstName = A3.d_2.i.fromJson(reader, customScalarAdapters)
        3 -> lastName = A3.d_2.i.fromJson(reader, customScalarAdapters)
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
    writer: E3.g_2,
    customScalarAdapters: A3.k_2,
    value: Reservation
  ) {
    // Every field is written even when its value is null.
    writer.i1("personaId")
    A3.d_2.i.toJson(writer, customScalarAdapters, value.personaId)
    writer.i1("displayName")
    A3.d_2.i.toJson(writer, customScalarAdapters, value.displayName)
    writer.i1("firstName")
    A3.d_2.i.toJson(writer, customScalarAdapters, value.firstName)
    writer.i1("lastName")
    A3.d_2.i.toJson(writer, customScalarAdapters, value.lastName)
  }
}
