/*
 * Serializes the join-team mutation's variables: eventId and teamCode as strings, then teamPlayer
 * as a nested object. Decoding is rejected outright.
 */
package app.graphql.adapter

import adapters.RegistrationInputAdapter
import app.graphql.operations.JoinTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EventIdTeamInputAdapter : Adapter<JoinTeamMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinTeamMutation {
    // Throws IllegalStateException for any reader input.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinTeamMutation) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("teamPlayer")
    // The unbuffered obj() wrapper opens and closes a nested object around whatever
    // RegistrationInputAdapter writes, so the player's fields stay inside their own braces under
    // teamPlayer.
    RegistrationInputAdapter.obj().toJson(writer, customScalarAdapters, value.teamPlayer)
  }
}
