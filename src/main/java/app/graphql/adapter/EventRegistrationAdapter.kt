/*
 * Writes the variables of UnRegisterPlayerMutation as a JSON object: eventId first, then
 * registrationId, each through StringAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.UnRegisterPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventRegistrationAdapter : Adapter<UnRegisterPlayerMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnRegisterPlayerMutation {
        // These values are only sent and never read back, so any call to fromJson throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnRegisterPlayerMutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        // StringAdapter takes a non-null String, so both ids must be set before serialization.
        writer.name("registrationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.registrationId)
    }
}
