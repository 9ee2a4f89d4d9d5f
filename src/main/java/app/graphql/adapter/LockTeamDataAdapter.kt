/*
 * Maps the lock-team mutation's result data. Its required lockTeam object is decoded by
 * TypenameWrapperAdapter through a buffered wrapper.
 */
package app.graphql.adapter

import app.graphql.operations.LockTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LockTeamDataAdapter : Adapter<LockTeamMutation.Data> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockTeamMutation.Data {
    var lockTeam: LockTeamMutation.LockTeam? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(true) buffers the object so the inner adapter can rewind over it.
        0 -> lockTeam = TypenameWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // lockTeam is not nullable, so a missing key makes the assertion throw NullPointerException.
    return LockTeamMutation.Data(
        lockTeam = lockTeam!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockTeamMutation.Data) {
    writer.name("lockTeam")
    // Without nullable(), writing expects a non-null lockTeam, which matches the required field in
    // fromJson.
    TypenameWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.lockTeam)
  }

  private val RESPONSE_KEYS = listOf(
      "lockTeam"
  )
}
