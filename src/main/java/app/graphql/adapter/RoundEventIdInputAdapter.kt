/*
 * Serializes the join query's variables by writing eventId as a string. Decoding is not supported.
 */
package app.graphql.adapter

import app.graphql.operations.LoadEventJoinV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RoundEventIdInputAdapter : Adapter<LoadEventJoinV2Query> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoadEventJoinV2Query {
    // Throws IllegalStateException whenever a response reader is passed in.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoadEventJoinV2Query) {
    // Only the name and its value are written, so the caller supplies the enclosing object.
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
