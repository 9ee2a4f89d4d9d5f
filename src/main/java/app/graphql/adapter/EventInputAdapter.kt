/*
 * Writes the eventId variable of a GetEventStatusQuery as a JSON name/value pair; this adapter
 * only writes.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventInputAdapter : Adapter<GetEventStatusQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStatusQuery {
      // Reading is not supported: every call throws IllegalStateException with this message.
      error("Input type used in output position")
    }

    /**
     * Only the name and its string value are written, so the caller must open and close the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetEventStatusQuery) {
      writer.name("eventId")
      StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    }
}
