/*
 * Serializes the eventId variable of GetRegisteredPlayersListQuery as a string pair and throws
 * from fromJson.
 */
package app.graphql.adapter

import app.graphql.operations.GetRegisteredPlayersListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventInputAdapter2 : Adapter<GetRegisteredPlayersListQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRegisteredPlayersListQuery {
    // Input type used in output position
    error("Input type used in output position")
  }

  /**
   * The pair goes into an object the caller must already have opened, because no beginObject or
   * endObject is called here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRegisteredPlayersListQuery) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
