/*
 * Reads and writes RemoveTeamMemberMutation.RemoveTeamMember as a __typename string plus the value
 * EventRegistrationAdapter decodes from the same JSON object. fromJson picks out __typename,
 * rewinds, and hands the whole object to EventRegistrationAdapter. writeTo writes the typename
 * under the key __typename and lets EventRegistrationAdapter continue on the same writer.
 */
package app.graphql.adapter

import app.draft2.EventRegistrationAdapter
import app.graphql.operations.RemoveTeamMemberMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter22 : Adapter<RemoveTeamMemberMutation.RemoveTeamMember> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveTeamMemberMutation.RemoveTeamMember {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind needs a reader that has buffered this object, such as one supplied through
    // obj(true); without that, the second pass cannot restart at the first field.
    reader.rewind()
    val teamFields = EventRegistrationAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the force-unwrap throw NullPointerException.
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

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveTeamMemberMutation.RemoveTeamMember
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
    // EventRegistrationAdapter continues writing inside the object that already holds __typename.
    EventRegistrationAdapter.toJson(writer, customScalarAdapters, `value`.teamFields)
  }
}
