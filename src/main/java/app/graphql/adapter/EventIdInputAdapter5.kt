/*
 * Writes the eventId variable of a DropSelfV2Mutation as a string field. The reverse direction is
 * not supported, because fromJson always throws IllegalStateException. toJson emits only a name
 * and a value with no beginObject or endObject, so the writer must already be inside an open
 * object.
 */
package app.graphql.adapter

import app.graphql.operations.DropSelfV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdInputAdapter5 : Adapter<DropSelfV2Mutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropSelfV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropSelfV2Mutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    }
}
