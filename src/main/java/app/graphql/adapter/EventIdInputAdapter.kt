/*
 * Writes the eventId variable of GetEventTitleQuery as one JSON name and string value.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventTitleQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdInputAdapter : Adapter<GetEventTitleQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventTitleQuery {
        // Reading always throws IllegalStateException, so this adapter can only write.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only the name and value are written, so the enclosing JSON object must already be open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventTitleQuery) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    }
}
