/*
 * Writes the variables of RegisterAnonymousPlayerMutation, which are eventId, firstName and
 * lastName, as JSON fields. The type is accepted only as input, so fromJson throws
 * IllegalStateException instead of reading anything.
 */
package app.graphql.adapter

import app.graphql.operations.RegisterAnonymousPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object EventNameInputAdapter : Adapter<RegisterAnonymousPlayerMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAnonymousPlayerMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name/value pairs, with no beginObject or endObject, so the caller must already
   * have opened the enclosing object. StringAdapter is non-nullable, so each of the three values
   * is written as a JSON string.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAnonymousPlayerMutation) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
  }
}
