package adapters

import A3.b_2
import A3.d_2
import A3.k_2
import A3.y_2
import E3.f_2
import E3.g_2
import app.event.query.TeamPlayerInput

/**
 * TeamPlayerInput Input
 */

object RegistrationInputAdapter: b_2<TeamPlayerInput> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): TeamPlayerInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only personaId is written unconditionally. registrationId, reservationId and email each
     * appear only when they are y_2.c_2 values, so with none of them set the object holds
     * personaId alone.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: TeamPlayerInput) {
        if (value.registrationId is y_2.c_2) {
            writer.i1("registrationId")
            d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.registrationId)
        }
        if (value.reservationId is y_2.c_2) {
            writer.i1("reservationId")
            d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.reservationId)
        }
        writer.i1("personaId")
        d_2.g.toJson(writer, customScalarAdapters, value.personaId)
        if (value.email is y_2.c_2) {
            writer.i1("email")
            d_2.e(d_2.m).toJson(writer, customScalarAdapters, value.email)
        }
    }
}
