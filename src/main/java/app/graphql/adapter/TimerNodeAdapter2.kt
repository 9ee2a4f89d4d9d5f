/*
 * Writes the id variable of TimerUpdatedSubscription as a single string field, with no surrounding
 * beginObject or endObject, so the caller provides the object. fromJson always throws
 * IllegalStateException, since the adapter only serializes.
 */
package app.graphql.adapter

import app.graphql.operations.TimerUpdatedSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimerNodeAdapter2 : Adapter<TimerUpdatedSubscription> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TimerUpdatedSubscription {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TimerUpdatedSubscription
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
