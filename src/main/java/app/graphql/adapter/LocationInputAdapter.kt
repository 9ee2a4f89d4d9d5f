/*
 * Writes the location variable of StoreByLocationQuery as a nested object produced by
 * LocationSearchAdapter; fromJson is unsupported.
 */
package app.graphql.adapter

import app.graphql.operations.StoreByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LocationInputAdapter : Adapter<StoreByLocationQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByLocationQuery {
        // Throws IllegalStateException on any read attempt.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByLocationQuery) {
        writer.name("location")
        // obj() opens and closes the nested object around the fields LocationSearchAdapter writes.
        // The outer object is left to the caller.
        adapters.LocationSearchAdapter.obj().toJson(writer, customScalarAdapters, value.location)

    }
}
