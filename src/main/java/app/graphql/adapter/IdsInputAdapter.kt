/*
 * Serializes the ids variable of StoresByIdsQuery as a JSON array of strings; reading is not
 * supported.
 */
package app.graphql.adapter

import app.graphql.operations.StoresByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object IdsInputAdapter : Adapter<StoresByIdsQuery> {
    /**
     * This adapter only writes variables, so a read throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoresByIdsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoresByIdsQuery) {
        writer.name("ids")
        // list() writes each id in order, and an empty list becomes []. The adapter type admits
        // neither a null list nor null elements.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.ids)

    }
}
