/*
 * Converts the joinEventWithShortCode response between JSON and
 * JoinEventWithShortCodeMutation.Data. The field is read and written as a plain string through
 * StringAdapter. Unlike the NullableAnyAdapter response adapters in this package, this field is
 * required: Data cannot be built without it.
 */
package app.graphql.adapter

import app.graphql.operations.JoinEventWithShortCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object JoinEventWithShortCodeDataAdapter : Adapter<JoinEventWithShortCodeMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): JoinEventWithShortCodeMutation.Data {
        var joinEventWithShortCode: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> joinEventWithShortCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the loop ends without having selected joinEventWithShortCode, the local is still
        // null. check then throws IllegalStateException instead of returning a Data with a missing
        // code.
        check(joinEventWithShortCode != null)
        return JoinEventWithShortCodeMutation.Data(
            joinEventWithShortCode = joinEventWithShortCode
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JoinEventWithShortCodeMutation.Data
    ) {
        writer.name("joinEventWithShortCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.joinEventWithShortCode)
    }

    private val RESPONSE_NAMES = listOf("joinEventWithShortCode")
}
