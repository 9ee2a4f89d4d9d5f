/*
 * Maps the standings query's top-level data: one nullable gameStateV2AtRound object, decoded and
 * written by GameStateV2Adapter.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventStandingsV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameStateAtRoundDataAdapter : Adapter<GetEventStandingsV2Query.Data> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStandingsV2Query.Data {
    var gameStateV2AtRound: GetEventStandingsV2Query.GameStateV2AtRound? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj() is unbuffered here, which is enough because GameStateV2Adapter reads straight
        // through without rewinding. nullable() maps a JSON null to a null result.
        0 -> gameStateV2AtRound = GameStateV2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key also yields null, so callers must handle an absent game state.
    return GetEventStandingsV2Query.Data(
        gameStateV2AtRound = gameStateV2AtRound
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventStandingsV2Query.Data) {
    writer.name("gameStateV2AtRound")
    // Writing uses the same composed adapter, so a null value is emitted as JSON null under the
    // gameStateV2AtRound key.
    GameStateV2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.gameStateV2AtRound)
  }

  private val RESPONSE_KEYS = listOf(
      "gameStateV2AtRound"
  )
}
