/*
 * Decodes and encodes the data of GetGameStateV2AtRoundHostQuery, whose single gameStateV2AtRound
 * field is an optional object passed to EventRoundNodeAdapter through the buffered object wrapper.
 */
package app.graphql.adapter

import app.graphql.operations.GetGameStateV2AtRoundHostQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameStateAtRoundAdapter : Adapter<GetGameStateV2AtRoundHostQuery.Data> {
    private val RESPONSE_NAMES = listOf("gameStateV2AtRound")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGameStateV2AtRoundHostQuery.Data {
        var gameStateV2AtRound: GetGameStateV2AtRoundHostQuery.GameStateV2AtRound? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() maps a JSON null to null, and obj(true) buffers the object before
                // EventRoundNodeAdapter reads it.
                0 -> gameStateV2AtRound = EventRoundNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a missing or null gameStateV2AtRound produces Data with a null
        // field instead of an exception.
        return GetGameStateV2AtRoundHostQuery.Data(
                gameStateV2AtRound = gameStateV2AtRound
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: GetGameStateV2AtRoundHostQuery.Data) {
        writer.name("gameStateV2AtRound")
        // Writing uses the same adapter chain as reading, so a null value is written as JSON null.
        EventRoundNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.gameStateV2AtRound)
    }
}
