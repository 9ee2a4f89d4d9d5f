/*
 * Reads and writes the gameStateV2AtRound object of GetGameStateV2AtRoundQuery. It reads
 * __typename itself, rewinds, and has app.draft2.EventAdapter read the same object into a
 * GameState. Rewinding requires the buffered reader that the parent's obj(true) provides. On
 * output, __typename and the fragment's fields share one object.
 */
package app.graphql.adapter

import app.draft2.EventAdapter
import app.draft2.GameState
import app.graphql.operations.GetGameStateV2AtRoundQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object GameStateV2RoundNodeAdapter : Adapter<GetGameStateV2AtRoundQuery.GameStateV2AtRound> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGameStateV2AtRoundQuery.GameStateV2AtRound {
    var __typename: String? = null
    var gameStateV2: GameState? = null
    // Only __typename is matched, so every other key is skipped in this pass and read later by the
    // fragment adapter.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // The fragment reads its fields from the same object again.
    reader.rewind()
    // EventAdapter here is the app.draft2 one imported above. It is distinct from the EventAdapter
    // that AdvancedSearchResultAdapter uses for event lists.
    gameStateV2 = EventAdapter.fromJson(reader, customScalarAdapters)

    // Throws through __typename!! when the key is missing. gameStateV2 comes directly from the
    // fragment adapter.
    return GetGameStateV2AtRoundQuery.GameStateV2AtRound(
      __typename = __typename!!,
      gameStateV2 = gameStateV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGameStateV2AtRoundQuery.GameStateV2AtRound) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Has no name before it, so the fragment writes its fields into the current object after
    // __typename.
    EventAdapter.toJson(writer, customScalarAdapters, value.gameStateV2)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
