/*
 * Serializes the eventId variable of GetQueuesQuery as a single string pair; deserializing throws
 * because this adapter only writes.
 */
package app.graphql.adapter

import app.graphql.operations.GetQueuesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdInputAdapter3 : Adapter<GetQueuesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetQueuesQuery {
    // Input type used in output position
    error("Input type used in output position")
  }

  /**
   * No braces are emitted, so this must run inside an object the caller has begun; StringAdapter
   * writes value.eventId as a JSON string.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetQueuesQuery) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
