/*
 * Serializes the variables of SubmitResultsAndCertifyRoundV2Mutation into an object the caller has
 * already opened: first the eventId string, then the results list. It never deserializes, because
 * fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import adapters.MatchResultAdapter
import app.graphql.operations.SubmitResultsAndCertifyRoundV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EventResultsDataAdapter : Adapter<SubmitResultsAndCertifyRoundV2Mutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubmitResultsAndCertifyRoundV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubmitResultsAndCertifyRoundV2Mutation
    ) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        // obj() opens and closes a JSON object around each element that MatchResultAdapter writes,
        // and list() wraps all of them in one JSON array. Two results therefore become an array of
        // two objects, and an empty list becomes [].
        writer.name("results")
        // results goes through MatchResultAdapter wrapped by obj() and list(), unlike eventId,
        // which uses StringAdapter directly.
        MatchResultAdapter.obj().list().toJson(writer, customScalarAdapters, value.results)
    }
}
