/*
 * Converts the data of SubmitResultsAndCertifyRoundV2Mutation. Its one field,
 * submitResultsAndCertifyRoundV2, is a nullable object handled by ResultItemAdapter. The wrappers
 * apply from the inside out: obj(true) buffers the object before handing it to ResultItemAdapter.
 * nullable(), outside it, lets a JSON null pass through as a Kotlin null without reaching either
 * inner layer.
 */
package app.graphql.adapter

import app.graphql.operations.SubmitResultsAndCertifyRoundV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SubmitResultsDataAdapter : Adapter<SubmitResultsAndCertifyRoundV2Mutation.Data> {
    private val RESPONSE_NAMES = listOf("submitResultsAndCertifyRoundV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitResultsAndCertifyRoundV2Mutation.Data {
        var _submitResultsAndCertifyRoundV2: SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _submitResultsAndCertifyRoundV2 = app.graphql.adapter.ResultItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // With no !!, a missing key and a JSON null both give a null result here rather than an
        // exception.
        return SubmitResultsAndCertifyRoundV2Mutation.Data(submitResultsAndCertifyRoundV2 = _submitResultsAndCertifyRoundV2)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitResultsAndCertifyRoundV2Mutation.Data) {
        writer.name("submitResultsAndCertifyRoundV2")
        // nullable() writes JSON null when the value is null. Otherwise it hands the value to
        // obj(true), which writes the braces around ResultItemAdapter's output.
        app.graphql.adapter.ResultItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.submitResultsAndCertifyRoundV2)

    }
}
