/*
 * Serializes a TeamPlayerInput into JSON object fields for a request, and rejects decoding. toJson
 * writes pairs without opening or closing the object itself, so it must run inside an object the
 * caller has begun.
 */
package adapters

import app.event.query.TeamPlayerInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * TeamPlayerInput Input
 */

object RegistrationInputAdapter: Adapter<TeamPlayerInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamPlayerInput {
        // This adapter only writes. Reading a TeamPlayerInput from JSON always throws.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only personaId is written unconditionally. registrationId, reservationId and email each
     * appear only when they are Optional.Present values, so with none of them set the object holds
     * personaId alone.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamPlayerInput) {
        if (value.registrationId is Optional.Present) {
            writer.name("registrationId")
            // present() unwraps the Present value, so Present(null) writes an explicit null rather
            // than omitting the key.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.registrationId)
        }
        if (value.reservationId is Optional.Present) {
            writer.name("reservationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reservationId)
        }
        writer.name("personaId")
        // personaId is written with AnyAdapter rather than a typed string adapter, so its JSON
        // form follows whatever runtime value it holds.
        AnyAdapter.toJson(writer, customScalarAdapters, value.personaId)
        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
        }
    }
}
