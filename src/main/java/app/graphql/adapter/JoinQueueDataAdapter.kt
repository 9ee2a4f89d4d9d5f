/*
 * Reads and writes JoinQueueMutation's response data, which has a single joinQueue field.
 * NullableAnyAdapter carries the value untyped in both directions, so fromJson accepts any JSON
 * value or null, and toJson writes whatever object Data holds.
 */
package app.graphql.adapter

import app.graphql.operations.JoinQueueMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object JoinQueueDataAdapter : Adapter<JoinQueueMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinQueueMutation.Data {
        var _joinQueue: Any? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This is the only handled index. Any other selectName result stops the loop, and
                // a response that lacks joinQueue produces Data with joinQueue set to null.
                0 -> _joinQueue = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return JoinQueueMutation.Data(
            joinQueue = _joinQueue
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JoinQueueMutation.Data
    ) {
        writer.name("joinQueue")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.joinQueue)
    }

    private val RESPONSE_NAMES = listOf("joinQueue")
}
