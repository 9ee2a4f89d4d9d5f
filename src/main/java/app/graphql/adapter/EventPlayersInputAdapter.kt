/*
 * Writes the variables of CreateTeamMutation: eventId on every call, and players only when it is
 * set. fromJson is unsupported and throws.
 */
package app.graphql.adapter

import app.graphql.operations.CreateTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object EventPlayersInputAdapter : Adapter<CreateTeamMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTeamMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTeamMutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)

        // An Optional.Absent players value leaves the key out entirely, whereas
        // Optional.Present(null) writes players: null, so the server sees the two cases
        // differently.
        if (value.players is Optional.Present) {
            writer.name("players")
            // The chain reads from the inside out: each element goes through
            // RegistrationInputAdapter and may be null, the list itself may be null, and present()
            // unwraps the Optional.
            adapters.RegistrationInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.players)
        }
    }
}
