package app.graphql.adapter

import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.operations.RemoveTeamMemberMutation
import adapters.RegistrationInputAdapter

object TeamInputAdapter2 : JsonAdapter<RemoveTeamMemberMutation> {
  /**
   * Decoding is never supported here, and every fromJson call throws IllegalStateException.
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

  /**
   * Writes the eventId, teamCode and teamPlayer variables into an already-open object. teamPlayer
   * is a nested object encoded by RegistrationInputAdapter.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveTeamMemberMutation
  ) {
    writer.name("eventId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.eventId)
    writer.name("teamCode")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.teamCode)
    writer.name("teamPlayer")
    Adapters.obj(RegistrationInputAdapter,
        false).toJson(writer, customScalarAdapters, `value`.teamPlayer)
  }
}
