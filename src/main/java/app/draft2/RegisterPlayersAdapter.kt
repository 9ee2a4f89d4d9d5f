package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object RegisterPlayersAdapter : b_2<RegisterPlayers> {
    val RESPONSE_NAMES = listOf("registeredPlayers")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): RegisterPlayers {
        var registeredPlayers: List<RegisterPlayers.RegisteredPlayer>? = null

        // If the key never appears, registeredPlayers stays null instead of failing.
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                // This composed adapter must match the one in toJson, or written lists won't read
                // back the same way.
                0 -> registeredPlayers = d_2.b(d_2.a(d_2.c(RegisteredPlayerAdapter, true))).fromJson(reader, customScalarAdapters)
                else ->
                    return RegisterPlayers(
                        registeredPlayers = registeredPlayers
                    )
            }
        }
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: RegisterPlayers) {
        writer.i1("registeredPlayers")
        d_2.b(d_2.a(d_2.c(RegisteredPlayerAdapter, true))).toJson(writer, customScalarAdapters, value.registeredPlayers)
    }
}
