/*
 * Writes the host query's single variable, eventId, as a JSON string. Reading it back is not
 * supported.
 */
package app.graphql.adapter

import app.graphql.operations.LoadEventHostV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdOnlyInputAdapter : Adapter<LoadEventHostV2Query> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoadEventHostV2Query {
    // error() throws IllegalStateException on every call, so this adapter cannot parse responses.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoadEventHostV2Query) {
    // There is no beginObject here, so the enclosing object must come from the caller.
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
