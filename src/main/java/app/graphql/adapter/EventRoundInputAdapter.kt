/*
 * Writes the eventId and round variables of GetGameStateV2AtRoundHostQuery, eventId as a string
 * and round as an integer. Reading is rejected with IllegalStateException because the type is
 * accepted only as input.
 */
package app.graphql.adapter

import app.graphql.operations.GetGameStateV2AtRoundHostQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object EventRoundInputAdapter : Adapter<GetGameStateV2AtRoundHostQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGameStateV2AtRoundHostQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes two name/value pairs without opening or closing an object, so the caller must provide
   * the enclosing braces. IntAdapter writes round as a JSON number.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGameStateV2AtRoundHostQuery) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("round")
    IntAdapter.toJson(writer, customScalarAdapters, value.round)
  }
}
