/*
 * Converts the dropSelfV2 response data between JSON and DropSelfV2Mutation.Data. fromJson looks
 * for the one known field and toJson writes it back under the same name. Both directions go
 * through NullableAnyAdapter, so the value is kept as an untyped object or null and is never
 * checked against a schema.
 */
package app.graphql.adapter

import app.graphql.operations.DropSelfV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DropSelfV2DataAdapter : Adapter<DropSelfV2Mutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropSelfV2Mutation.Data {
        var _dropSelfV2: Any? = null
        while (true) {
            // selectName returns 0 only when the next field is dropSelfV2, and any other result
            // ends the loop. If the field never appears, Data is built with null and no error is
            // raised.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _dropSelfV2 = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return DropSelfV2Mutation.Data(
            dropSelfV2 = _dropSelfV2
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DropSelfV2Mutation.Data
    ) {
        writer.name("dropSelfV2")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dropSelfV2)
    }

    private val RESPONSE_NAMES = listOf("dropSelfV2")
}
