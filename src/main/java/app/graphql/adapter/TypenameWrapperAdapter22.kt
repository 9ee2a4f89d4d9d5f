package app.graphql.adapter

import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.draft2.EventRegistrationAdapter
import app.graphql.operations.RemoveTeamMemberMutation

object TypenameWrapperAdapter22 : JsonAdapter<RemoveTeamMemberMutation.RemoveTeamMember> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Reads __typename, then rewinds so that EventRegistrationAdapter can read the whole object
   * again from its first field. If __typename is absent, typename!! throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveTeamMemberMutation.RemoveTeamMember {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Skipping this would leave EventRegistrationAdapter starting part way through the object.
    reader.rewind()
    val teamFields = EventRegistrationAdapter.fromJson(reader, customScalarAdapters)
    return RemoveTeamMemberMutation.RemoveTeamMember(
      typename!!,
      teamFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveTeamMemberMutation.RemoveTeamMember
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  /**
   * The team fields follow __typename inside the same object, not in a nested one.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveTeamMemberMutation.RemoveTeamMember
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
    EventRegistrationAdapter.toJson(writer, customScalarAdapters, `value`.teamFields)
  }
}
