/*
 * Serializes an AdvancedEventSearchQuery into JSON object fields, and rejects decoding with
 * IllegalStateException. Each field is checked for Optional.Present and written through an adapter
 * chain built from its type. Scalars use nullable adapters, sort and sortDirection reuse
 * SortAdapter and SortDirectionAdapter, and tags nest TagInputAdapter objects in a list. The
 * caller must open the surrounding object, because toJson writes only name/value pairs.
 */
package adapters

import app.event.query.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * AdvancedEventSearchQuery Input
 */

object SearchFilterAdapter: Adapter<AdvancedEventSearchQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdvancedEventSearchQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Every field here is optional. A key is written only when its value is an Optional.Present; any other
     * value leaves the key out of the object entirely.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdvancedEventSearchQuery) {
        if (value.lat is Optional.Present) {
            writer.name("lat")
            // Present(null) writes "lat": null, while a non-Present value leaves lat out entirely,
            // so the two produce different JSON.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lat)
        }
        if (value.lng is Optional.Present) {
            writer.name("lng")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lng)
        }
        if (value.maxMeters is Optional.Present) {
            writer.name("maxMeters")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxMeters)
        }
        if (value.tags is Optional.Present) {
            writer.name("tags")
            // Read the chain right to left: present() unwraps the Optional, nullable() writes null
            // for a null list, list() writes a JSON array, and obj() wraps each TagInputAdapter
            // call in beginObject and endObject. For example, a one-element list whose tag is "x"
            // writes "tags": [{"tag": "x", "modifier": <rawValue>}].
            TagInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
        }
        if (value.sort is Optional.Present) {
            writer.name("sort")
            // nullable() lets Present(null) write JSON null. Otherwise SortAdapter writes the
            // enum's rawValue string.
            SortAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sort)
        }
        if (value.sortDirection is Optional.Present) {
            writer.name("sortDirection")
            SortDirectionAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortDirection)
        }
        if (value.orgs is Optional.Present) {
            writer.name("orgs")
            // orgs is a nullable list of non-null strings: Present(listOf("a", "b")) writes ["a",
            // "b"].
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.orgs)
        }
        if (value.startDate is Optional.Present) {
            writer.name("startDate")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startDate)
        }
        if (value.endDate is Optional.Present) {
            writer.name("endDate")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endDate)
        }
        if (value.page is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
        }

    }
}
