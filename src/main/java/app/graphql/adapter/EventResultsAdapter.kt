/*
 * Writes the variables of RecordMatchResultV2Mutation: an eventId string followed by a results
 * array whose elements are written by MatchResultAdapter. RecordMatchResultAdapter handles the
 * mutation's response instead.
 */
package app.graphql.adapter

import adapters.MatchResultAdapter
import app.graphql.operations.RecordMatchResultV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EventResultsAdapter : Adapter<RecordMatchResultV2Mutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordMatchResultV2Mutation {
        // Reading always throws IllegalStateException, so only toJson can be used.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordMatchResultV2Mutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("results")
        // obj() wraps each result in its own JSON object and list() writes them as an array, so an
        // empty results list is written as an empty array.
        MatchResultAdapter.obj().list().toJson(writer, customScalarAdapters, value.results)
    }
}
