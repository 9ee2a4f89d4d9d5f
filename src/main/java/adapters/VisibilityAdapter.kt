/*
 * Converts TimerState enum values to and from JSON strings: toJson writes rawValue and fromJson
 * passes the read string to TimerState.fromRawValue.
 */
package adapters

import app.event.query.TimerState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VisibilityAdapter: Adapter<TimerState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimerState {
        // A null token throws NullPointerException at the !! before fromRawValue is reached.
        return TimerState.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimerState) {
        // Writes only a value, so the caller must already have written a field name.
        writer.value(value.rawValue)
    }
}
