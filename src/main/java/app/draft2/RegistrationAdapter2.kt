package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object RegistrationAdapter2 : b_2<EventHost.RegisteredPlayer> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventHost.RegisteredPlayer {
        var __typename: String? = null

        while(true) {
            when(reader.Y0(RESPONSE_NAMES)) {
                0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the remaining fields are read by the fragment's own adapter
        reader.k()
        // This has to run after reader.k() on the same reader. A response without __typename fails
        // at the !! below with NullPointerException.
        val registration=RegistrationAdapter.fromJson(reader, customScalarAdapters)
        return EventHost.RegisteredPlayer(
            __typename = __typename!!,
            registration=registration
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventHost.RegisteredPlayer) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // The registration fields are written into this same object after __typename, with no key
        // of their own.
        RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
    }
}
