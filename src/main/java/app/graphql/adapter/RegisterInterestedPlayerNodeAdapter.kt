/*
 * Reads and writes the registerInterestedPlayer object of RegisterInterestedPlayerMutation. It
 * reads __typename, rewinds, and lets RegisterPlayersAdapter read the fragment's fields from the
 * same object. The rewind works only on a reader that has buffered the object, which
 * RegisterInterestedPlayerAdapter provides through obj(true). When writing, __typename and the
 * fragment's fields end up side by side in one object.
 */
package app.graphql.adapter

import app.draft2.RegisterPlayers
import app.draft2.RegisterPlayersAdapter
import app.graphql.operations.RegisterInterestedPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object RegisterInterestedPlayerNodeAdapter : Adapter<RegisterInterestedPlayerMutation.RegisterInterestedPlayer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterInterestedPlayerMutation.RegisterInterestedPlayer {
    var __typename: String? = null
    var registerPlayers: RegisterPlayers? = null
    // Matches only __typename. All other keys are skipped in this pass and remain for the fragment
    // after the rewind.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // The fragment reads its fields from the same object again.
    reader.rewind()
    registerPlayers = RegisterPlayersAdapter.fromJson(reader, customScalarAdapters)

    // __typename!! throws if the object lacked that key. registerPlayers is used exactly as the
    // fragment adapter returned it.
    return RegisterInterestedPlayerMutation.RegisterInterestedPlayer(
      typename = __typename!!,
      registerPlayers = registerPlayers
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RegisterInterestedPlayerMutation.RegisterInterestedPlayer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Writes the fragment's fields without a nested name, so they sit in the same JSON object
    // right after __typename.
    RegisterPlayersAdapter.toJson(writer, customScalarAdapters, value.registerPlayers)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
