/*
 * Reads and writes the gameStateV2AtRound object of GetGameStateV2AtRoundHostQuery. It takes
 * __typename directly and then lets GameStateV2HostAdapter read the fragment's fields from the
 * same object. Because of the rewind, the reader must be able to return to the start of the
 * object, which a buffered reader such as the one obj(true) builds can do.
 */
package app.graphql.adapter

import app.draft2.GameStateV2Host
import app.draft2.GameStateV2HostAdapter
import app.graphql.operations.GetGameStateV2AtRoundHostQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object EventRoundNodeAdapter : Adapter<GetGameStateV2AtRoundHostQuery.GameStateV2AtRound> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGameStateV2AtRoundHostQuery.GameStateV2AtRound {
    var __typename: String? = null
    var gameStateV2Host: GameStateV2Host? = null
    // The list holds only __typename, so every other key is skipped here and left for the fragment
    // to read after the rewind.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // The fragment reads its fields from the same object again.
    reader.rewind()
    gameStateV2Host = GameStateV2HostAdapter.fromJson(reader, customScalarAdapters)

    // __typename!! throws if the object had no __typename. gameStateV2Host is taken from the
    // fragment adapter as is.
    return GetGameStateV2AtRoundHostQuery.GameStateV2AtRound(
      __typename = __typename!!,
      gameStateV2Host = gameStateV2Host
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGameStateV2AtRoundHostQuery.GameStateV2AtRound) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Has no preceding writer.name, so the fragment's fields are written flat into the object that
    // already holds __typename.
    GameStateV2HostAdapter.toJson(writer, customScalarAdapters, value.gameStateV2Host)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
