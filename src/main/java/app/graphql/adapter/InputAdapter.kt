/*
 * Writes the input variable of CreatePrivateEventMutation as one nested object built by
 * EventCreateAdapter; decoding is not supported.
 */
package app.graphql.adapter

import app.graphql.operations.CreatePrivateEventMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object InputAdapter : Adapter<CreatePrivateEventMutation> {
    /**
     * Throws IllegalStateException because this adapter only serializes variables.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePrivateEventMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePrivateEventMutation) {
        writer.name("input")
        // obj() writes the begin and end markers of the nested object, so EventCreateAdapter
        // writes only the fields inside it.
        adapters.EventCreateAdapter.obj().toJson(writer, customScalarAdapters, value.input)

    }
}
