/*
 * Writes the variables of GetTeamsOnEventQuery, which here is only eventId as a string; the
 * adapter works in the outgoing direction only.
 */
package app.graphql.adapter

import app.graphql.operations.GetTeamsOnEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdInputAdapter4 : Adapter<GetTeamsOnEventQuery> {
    /**
     * Reading variables back is not supported, so any call throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamsOnEventQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamsOnEventQuery) {
        // Only the name and value are written; the caller must open and close the enclosing JSON
        // object.
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)

    }
}
