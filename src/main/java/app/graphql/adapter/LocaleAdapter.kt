/*
 * Writes the locale variable of GetEventTypesQuery as one JSON name and string value, while
 * EventTypesAdapter handles the response.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventTypesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocaleAdapter : Adapter<GetEventTypesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventTypesQuery {
        // Reading always throws IllegalStateException, so this adapter only writes.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventTypesQuery) {
        // Writes just the locale pair into an object the caller has already opened.
        writer.name("locale")
        StringAdapter.toJson(writer, customScalarAdapters, value.locale)
    }
}
