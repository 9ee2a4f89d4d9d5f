/*
 * Converts EventStatus to and from its raw string in GraphQL JSON, so Apollo can read and write
 * the enum; fromJson and toJson both use that raw value.
 */
package adapters

import app.event.query.EventStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * As an object holding no state, one instance serves every call.
 */
object EventStatusAdapter: Adapter<EventStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventStatus {
        // Expects a string token; a null one throws NullPointerException at the !!.
        return EventStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventStatus) {
        writer.value(value.rawValue)
    }
}
