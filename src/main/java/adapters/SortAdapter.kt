/*
 * Converts EventSearchSortField enum values to and from JSON strings, writing rawValue and reading
 * through EventSearchSortField.fromRawValue. SearchFilterAdapter uses it for the sort field.
 */
package adapters

import app.event.query.EventSearchSortField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SortAdapter: Adapter<EventSearchSortField> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSearchSortField {
        // A JSON null fails at the !! with NullPointerException.
        return EventSearchSortField.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventSearchSortField) {
        writer.value(value.rawValue)
    }
}
