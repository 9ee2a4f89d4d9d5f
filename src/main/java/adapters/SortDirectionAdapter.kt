/*
 * Converts EventSearchSortDirection enum values to and from JSON strings. SearchFilterAdapter
 * wraps it in nullable() and present() for the sortDirection field.
 */
package adapters

import app.event.query.EventSearchSortDirection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SortDirectionAdapter: Adapter<EventSearchSortDirection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSearchSortDirection {
        // A null token fails at the !! with NullPointerException; otherwise the string goes to
        // fromRawValue.
        return EventSearchSortDirection.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventSearchSortDirection) {
        // Writes rawValue, the same string form that fromJson hands to fromRawValue, so reading
        // and writing agree on the wire format.
        writer.value(value.rawValue)
    }
}
