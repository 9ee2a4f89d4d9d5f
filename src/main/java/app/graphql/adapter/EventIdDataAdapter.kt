/*
 * Serializes the creator query's variables by writing its eventId as a string. The adapter only
 * works in the input direction.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventCreatorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdDataAdapter : Adapter<GetEventCreatorQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventCreatorQuery {
    // Decoding always throws IllegalStateException via error().
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventCreatorQuery) {
    // The caller must open the variables object before this name is written.
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
