/*
 * Writes the variables of DropTeamsV2Mutation: eventId as a single string, then teamId as a list
 * of strings. fromJson always throws IllegalStateException, so this adapter is only used to send
 * values. It writes fields without opening an object, so the writer must already be inside one.
 */
package app.graphql.adapter

import app.graphql.operations.DropTeamsV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object EventTeamIdInputAdapter : Adapter<DropTeamsV2Mutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropTeamsV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropTeamsV2Mutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        // With the list() wrapper, teamId is written as a JSON array of strings. Two ids come out
        // as a two-element array, and an empty list comes out as [].
        writer.name("teamId")
        // teamId goes through StringAdapter.list() rather than plain StringAdapter, as eventId does.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.teamId)
    }
}
