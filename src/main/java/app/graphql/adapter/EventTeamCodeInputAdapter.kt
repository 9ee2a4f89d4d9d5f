/*
 * Writes the eventId and teamCode variables of DeleteTeamMutation as two string fields, eventId
 * first. Reading is not supported, because fromJson always throws IllegalStateException. The
 * adapter emits only names and values, so the surrounding object belongs to the caller.
 */
package app.graphql.adapter

import app.graphql.operations.DeleteTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventTeamCodeInputAdapter : Adapter<DeleteTeamMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteTeamMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTeamMutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("teamCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    }
}
