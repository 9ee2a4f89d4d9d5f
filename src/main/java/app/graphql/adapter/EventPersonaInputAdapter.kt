/*
 * Writes the eventId and personaId variables of RegisterInterestedPlayerMutation as JSON string
 * fields. The type is accepted only as input, so fromJson throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.operations.RegisterInterestedPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object EventPersonaInputAdapter : Adapter<RegisterInterestedPlayerMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterInterestedPlayerMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits bare name/value pairs in a fixed order, with no beginObject or endObject. The caller is
   * therefore responsible for the surrounding object, and both values must be non-null strings.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterInterestedPlayerMutation) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("personaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.personaId)
  }
}
