/*
 * Writes the three string variables of JoinQueueMutation as name and value pairs, in the order
 * eventId, queueId, personaId. fromJson always throws, because this adapter serves only the input
 * side. No object is begun or ended here, so the caller must have one open on the writer.
 */
package app.graphql.adapter

import app.graphql.operations.JoinQueueMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventQueuePersonaInputAdapter : Adapter<JoinQueueMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinQueueMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinQueueMutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("queueId")
        StringAdapter.toJson(writer, customScalarAdapters, value.queueId)
        writer.name("personaId")
        StringAdapter.toJson(writer, customScalarAdapters, value.personaId)
    }
}
