/*
 * Writes the eventId variable of PlayerStatusQuery as one JSON name and string value.
 */
package app.graphql.adapter

import app.graphql.operations.PlayerStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdRecordAdapter : Adapter<PlayerStatusQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerStatusQuery {
        // Reading always fails with IllegalStateException, so this adapter only writes.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes a bare name and value pair and leaves the begin and end of the surrounding object to
     * the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerStatusQuery) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    }
}
