/*
 * Reads and writes the result of SubmitResultsAndCertifyRoundV2Mutation, made of a __typename
 * string plus fields parsed by GameStateV2HostAdapter. fromJson scans for the typename, rewinds,
 * and lets GameStateV2HostAdapter parse the whole object. toJson writes __typename first and then
 * has GameStateV2HostAdapter add its own fields to the same object, so the two adapters share one
 * JSON object in both directions.
 */
package app.graphql.adapter

import app.draft2.GameStateV2HostAdapter
import app.graphql.operations.SubmitResultsAndCertifyRoundV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultItemAdapter : Adapter<SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2 {
        var typename: String? = null
        while (true) {
            // RESPONSE_NAMES holds only __typename, so 0 is the only selectable index. Any other
            // result ends the scan, and typename stays null if the field is absent.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind() runs after the typename loop and before GameStateV2HostAdapter reads from the same
        // reader. Keep this order.
        reader.rewind()
        // rewind() put the reader back at the start of the object. GameStateV2HostAdapter
        // therefore sees every field, including any the typename loop passed over.
        val gameStateV2Host = GameStateV2HostAdapter.fromJson(reader, customScalarAdapters)

        // The missing-typename failure is raised only after GameStateV2HostAdapter has already
        // read the object. A response without __typename throws IllegalStateException here.
        check(typename != null)
        return SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2(
            __typename = typename,
            gameStateV2Host = gameStateV2Host
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, because the fragment adapter writes its own field
        // names into the object that the __typename pair opened.
        GameStateV2HostAdapter.toJson(writer, customScalarAdapters, value.gameStateV2Host)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
