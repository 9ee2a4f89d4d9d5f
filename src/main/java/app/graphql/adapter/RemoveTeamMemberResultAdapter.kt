/*
 * Converts the data of RemoveTeamMemberMutation, whose single field removeTeamMember is required.
 * The field goes through TypenameWrapperAdapter22 wrapped by obj(true), which buffers the whole
 * object before handing it to that adapter. There is no nullable() wrapper, so this field has no
 * null handling in either direction.
 */
package app.graphql.adapter

import app.graphql.operations.RemoveTeamMemberMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object RemoveTeamMemberResultAdapter : Adapter<RemoveTeamMemberMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveTeamMemberMutation.Data {
    var removeTeamMember: RemoveTeamMemberMutation.RemoveTeamMember? = null
    // Reads each removeTeamMember key and skips any other key. The loop ends once selectName
    // returns -1.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      removeTeamMember =
          TypenameWrapperAdapter22.obj(true).fromJson(reader, customScalarAdapters)
    }

    // removeTeamMember!! throws when the key never appeared.
    return RemoveTeamMemberMutation.Data(
      removeTeamMember = removeTeamMember!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveTeamMemberMutation.Data) {
    writer.name("removeTeamMember")
    // Writes through the same buffered obj(true) wrapper that reading uses.
    TypenameWrapperAdapter22.obj(true).toJson(writer, customScalarAdapters, value.removeTeamMember)
  }

  private val RESPONSE_NAMES: List<String> = listOf("removeTeamMember")
}
