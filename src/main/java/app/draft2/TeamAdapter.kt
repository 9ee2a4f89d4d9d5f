/*
 * Reads and writes one element of a game state's teams list, combining the element's __typename
 * with a team result that TeamResultAdapter2 parses from the same buffered object.
 */
package app.draft2

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamAdapter : Adapter<GameState.Team> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameState.Team {
    // Starts null, so the !! below throws NullPointerException when the object has no __typename.
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val teamV2 = TeamResultAdapter2.fromJson(reader, customScalarAdapters)
    return GameState.Team(__typename!!, teamV2)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameState.Team
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // TeamResultAdapter2 writes its fields after __typename, into the object the caller opened.
    TeamResultAdapter2.toJson(writer, customScalarAdapters, value.teamV2)
  }
}
