package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object PersonaUserAdapter : b_2<PersonaUser> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): PersonaUser {
    var personaId: String? = null
    var displayName: String? = null
    var firstName: String? = null
    var lastName: String? = null

    // Each index is a position in RESPONSE_NAMES. Any other result ends the loop.
    loop@ while(true) {
      when(reader.Y0(RESPONSE_NAMES)) {
        0 -> personaId = d_2.a.fromJson(reader, customScalarAdapters)
        1 -> displayName = d_2.i.fromJson(reader, customScalarAdapters)
        2 -> firstName = d_2.i.fromJson(reader, customScalarAdapters)
        3 -> lastName = d_2.i.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Only personaId is required, and !! throws if it never arrived or was null. The name fields
    // may stay null.
    return PersonaUser(
        personaId = personaId!!,
        displayName = displayName,
        firstName = firstName,
        lastName = lastName
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: PersonaUser) {
    writer.i1("personaId")
    d_2.a.toJson(writer, customScalarAdapters, value.personaId)
    writer.i1("displayName")
    d_2.i.toJson(writer, customScalarAdapters, value.displayName)
    writer.i1("firstName")
    d_2.i.toJson(writer, customScalarAdapters, value.firstName)
    writer.i1("lastName")
    d_2.i.toJson(writer, customScalarAdapters, value.lastName)
  }

  /**
   * This order must match the fromJson indexes. Reordering without renumbering puts values into
   * the wrong fields.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "personaId",
    "displayName",
    "firstName",
    "lastName"
  )
}
