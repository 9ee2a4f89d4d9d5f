package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.RegisterAnonymousPlayerMutation

/**
 * Holds the data for RegisterAnonymousPlayerMutation, read from the registerGuestPlayer field.
 */
object RegisterGuestPlayerAdapter : b_2<RegisterAnonymousPlayerMutation.Data2> {
    private val RESPONSE_NAMES = listOf("registerGuestPlayer")

    override fun fromJson(reader: f_2,
            customScalarAdapters: k_2): RegisterAnonymousPlayerMutation.Data2 {
        var registerGuestPlayer: RegisterAnonymousPlayerMutation.RegisterGuestPlayer? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> registerGuestPlayer =
                        d_2.b(d_2.c(EventNameNodeAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // registerGuestPlayer gets no !!, so a missing field gives Data2 with null rather than
        // throwing.
        return RegisterAnonymousPlayerMutation.Data2(
                registerGuestPlayer = registerGuestPlayer
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: RegisterAnonymousPlayerMutation.Data2) {
        writer.i1("registerGuestPlayer")
        // Uses the same nested wrappers as fromJson, so the written shape matches what is read.
        d_2.b(d_2.c(EventNameNodeAdapter, true)).toJson(writer, customScalarAdapters, value.registerGuestPlayer)
    }
}
