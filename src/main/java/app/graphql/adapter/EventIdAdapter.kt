/*
 * Writes the variables of EndEventV2Mutation as JSON, which here is only the eventId string. The
 * adapter serializes in one direction only.
 */
package app.graphql.adapter

import app.graphql.operations.EndEventV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdAdapter : Adapter<EndEventV2Mutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndEventV2Mutation {
        // Variables are only sent and never parsed from a response, so every call here throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndEventV2Mutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    }
}
