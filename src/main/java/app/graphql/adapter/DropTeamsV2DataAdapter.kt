/*
 * Turns the dropTeamsV2 response data into DropTeamsV2Mutation.Data and back. A single field is
 * read and written through NullableAnyAdapter, so its value stays an untyped object that may be
 * null. It uses the same select-then-build pattern as the other response adapters in this package.
 */
package app.graphql.adapter

import app.graphql.operations.DropTeamsV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DropTeamsV2DataAdapter : Adapter<DropTeamsV2Mutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropTeamsV2Mutation.Data {
        var _dropTeamsV2: Any? = null
        while (true) {
            // Only index 0 (dropTeamsV2) is handled, and every other selectName result breaks out.
            // Because the variable starts as null and is not checked, a response without the field
            // still yields a Data whose dropTeamsV2 is null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _dropTeamsV2 = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return DropTeamsV2Mutation.Data(
            dropTeamsV2 = _dropTeamsV2
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DropTeamsV2Mutation.Data
    ) {
        writer.name("dropTeamsV2")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dropTeamsV2)
    }

    private val RESPONSE_NAMES = listOf("dropTeamsV2")
}
