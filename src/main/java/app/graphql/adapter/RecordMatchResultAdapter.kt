/*
 * Decodes and encodes the data returned by RecordMatchResultV2Mutation, and keeps the
 * recordMatchResultV2 field as an untyped value instead of a generated class.
 */
package app.graphql.adapter

import app.graphql.operations.RecordMatchResultV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecordMatchResultAdapter : Adapter<RecordMatchResultV2Mutation.Data> {
    private val RESPONSE_NAMES = listOf("recordMatchResultV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordMatchResultV2Mutation.Data {
        var recordMatchResultV2: Any? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableAnyAdapter accepts any JSON value, including null, and returns it as
                // plain Kotlin data such as maps, lists or primitives.
                0 -> recordMatchResultV2 = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No !! is applied, so a missing or null field leaves recordMatchResultV2 null instead of
        // failing.
        return RecordMatchResultV2Mutation.Data(
                recordMatchResultV2 = recordMatchResultV2
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: RecordMatchResultV2Mutation.Data) {
        writer.name("recordMatchResultV2")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.recordMatchResultV2)
    }
}
