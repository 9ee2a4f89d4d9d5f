/*
 * Converts the data of GetGameStateV2AtRoundQuery, whose single field gameStateV2AtRound may be
 * null. The field is handed to GameStateV2RoundNodeAdapter wrapped as obj(true).nullable(). The
 * buffered obj(true) form reads the whole object first, which lets the node adapter rewind and
 * read it a second time.
 */
package app.graphql.adapter

import app.graphql.operations.GetGameStateV2AtRoundQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object GameStateV2AtRoundAdapter : Adapter<GetGameStateV2AtRoundQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGameStateV2AtRoundQuery.Data {
    var gameStateV2AtRound: GetGameStateV2AtRoundQuery.GameStateV2AtRound? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // nullable() returns null for a JSON null without calling the inner adapter. For a JSON
      // object, it reads through the buffered wrapper.
      gameStateV2AtRound =
          GameStateV2RoundNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
    }

    // There is no !! here, so both an absent key and a JSON null leave gameStateV2AtRound null.
    return GetGameStateV2AtRoundQuery.Data(
      gameStateV2AtRound = gameStateV2AtRound
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGameStateV2AtRoundQuery.Data) {
    writer.name("gameStateV2AtRound")
    // Uses the same wrapper chain as reading, so a null value is written as JSON null.
    GameStateV2RoundNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.gameStateV2AtRound)
  }

  private val RESPONSE_NAMES: List<String> = listOf("gameStateV2AtRound")
}
