package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetGameStateV2AtRoundHostQuery

/**
 * Top-level data for the host's game-state-at-round query, and its single field may be absent.
 */
object GameStateAtRoundAdapter : b_2<GetGameStateV2AtRoundHostQuery.Data2> {
    private val RESPONSE_NAMES = listOf("gameStateV2AtRound")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetGameStateV2AtRoundHostQuery.Data2 {
        var gameStateV2AtRound: GetGameStateV2AtRoundHostQuery.GameStateV2AtRound? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> gameStateV2AtRound = d_2.b(d_2.c(EventRoundNodeAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so an absent gameStateV2AtRound leaves the property null instead of
        // throwing.
        return GetGameStateV2AtRoundHostQuery.Data2(
                gameStateV2AtRound = gameStateV2AtRound
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: GetGameStateV2AtRoundHostQuery.Data2) {
        writer.i1("gameStateV2AtRound")
        // Uses the same nested wrappers as fromJson, so the written shape matches what is read.
        d_2.b(d_2.c(EventRoundNodeAdapter, true)).toJson(writer, customScalarAdapters, value.gameStateV2AtRound)
    }
}
