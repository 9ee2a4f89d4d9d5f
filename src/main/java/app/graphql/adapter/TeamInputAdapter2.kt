/*
 * Writes RemoveTeamMemberMutation as the fields eventId, teamCode and teamPlayer, with teamPlayer
 * written as a nested object by RegistrationInputAdapter. Reading always throws, so this adapter
 * only serves the writing side.
 */
package app.graphql.adapter

import app.graphql.operations.RemoveTeamMemberMutation
import adapters.RegistrationInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object TeamInputAdapter2 : Adapter<RemoveTeamMemberMutation> {
  /**
   * Decoding is not supported, and any call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveTeamMemberMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveTeamMemberMutation
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveTeamMemberMutation
  ) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.eventId)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.teamCode)
    writer.name("teamPlayer")
    // obj() wraps RegistrationInputAdapter's output in its own object, so teamPlayer becomes a
    // nested JSON object, whereas eventId and teamCode are plain strings.
    RegistrationInputAdapter.obj().toJson(writer, customScalarAdapters, `value`.teamPlayer)
  }
}
