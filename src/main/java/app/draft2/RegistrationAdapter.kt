package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object RegistrationAdapter : b_2<Registration> {
    /**
     * Each name's position here is its branch index below, so keep both in step when editing.
     */
    val RESPONSE_NAMES = listOf("id", "personaId", "displayName", "firstName", "lastName")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): Registration {
        var id: String? = null
        var personaId: String? = null
        var displayName: String? = null
        var firstName: String? = null
        var lastName: String? = null

        // Reading ends at the first index outside 0..4. A missing id then throws, while absent
        // optional fields stay null.
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> personaId = d_2.i.fromJson(reader, customScalarAdapters)
                2 -> displayName = d_2.i.fromJson(reader, customScalarAdapters)
                3 -> firstName = d_2.i.fromJson(reader, customScalarAdapters)
                4 -> lastName = d_2.i.fromJson(reader, customScalarAdapters)
                else ->
                    return Registration(
                        id = id!!,
                        personaId = personaId,
                        displayName = displayName,
                        firstName = firstName,
                        lastName = lastName
                    )
            }
        }
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: Registration) {
        // All five keys are written even when their values are null, in RESPONSE_NAMES order.
        writer.i1("id")
        d_2.a.toJson(writer, customScalarAdapters, value.id)
        writer.i1("personaId")
        d_2.i.toJson(writer, customScalarAdapters, value.personaId)
        writer.i1("displayName")
        d_2.i.toJson(writer, customScalarAdapters, value.displayName)
        writer.i1("firstName")
        d_2.i.toJson(writer, customScalarAdapters, value.firstName)
        writer.i1("lastName")
        d_2.i.toJson(writer, customScalarAdapters, value.lastName)
    }
}
