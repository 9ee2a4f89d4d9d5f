/*
 * Reads and writes the endEventV2 response data for EndEventV2Mutation. fromJson collects the
 * single field into a local and then builds Data from it. toJson emits the same name followed by
 * the value. NullableAnyAdapter handles both sides, so any JSON value, null included, passes
 * through untyped.
 */
package app.graphql.adapter

import app.graphql.operations.EndEventV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EndEventV2DataAdapter : Adapter<EndEventV2Mutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndEventV2Mutation.Data {
        var _endEventV2: Any? = null
        while (true) {
            // Breaking out on anything but 0 ends the scan. A missing endEventV2 leaves
            // _endEventV2 at null, and that null is passed straight into Data instead of failing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _endEventV2 = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return EndEventV2Mutation.Data(
            endEventV2 = _endEventV2
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndEventV2Mutation.Data
    ) {
        writer.name("endEventV2")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endEventV2)
    }

    private val RESPONSE_NAMES = listOf("endEventV2")
}
