/*
 * Converts DropV2, a team id paired with a round number, to and from GraphQL JSON. fromJson
 * matches keys by index in RESPONSE_NAMES and builds the value after the loop. toJson writes both
 * fields in that same order, and both fields are required.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamRoundAdapter : Adapter<DropV2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropV2 {
    var teamId: String? = null
    var roundNumber: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> teamId = StringAdapter.fromJson(reader, customScalarAdapters)
        // Both fields are read with non-nullable adapters, so they never become null from this
        // read; a missing key leaves the local null.
        1 -> roundNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key fails at its !!; for example {"teamId":"t1"} throws on roundNumber.
    return DropV2(
      teamId = teamId!!,
      roundNumber = roundNumber!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropV2) {
    writer.name("teamId")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamId)
    writer.name("roundNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.roundNumber)
  }

  /**
   * Index 0 is teamId and index 1 is roundNumber, matching the branches in fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf("teamId", "roundNumber")
}
