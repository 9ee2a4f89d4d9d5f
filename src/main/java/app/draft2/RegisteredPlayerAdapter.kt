package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

/**
 * Works like SeatDataAdapter: it reads the type name first, then RegistrationAdapter reads the
 * same object again from its start.
 */
object RegisteredPlayerAdapter : b_2<RegisterPlayers.RegisteredPlayer> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): RegisterPlayers.RegisteredPlayer {
        var __typename: String? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment fields can be read from it
        reader.k()
        val registration = RegistrationAdapter.fromJson(reader, customScalarAdapters)
        return RegisterPlayers.RegisteredPlayer(
            __typename = __typename!!,
            registration = registration
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: RegisterPlayers.RegisteredPlayer) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // No wrapping key is written, so Registration's fields go next to __typename.
        RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
    }
}
