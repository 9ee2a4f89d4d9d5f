package app.graphql.adapter

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import adapters.RoleAdapter
import app.event.query.PlayerStatus
import app.graphql.operations.PlayerStatusQuery

/**
 * Maps the single playerStatus field, which RoleAdapter decodes into a PlayerStatus.
 */
object PlayerStatusAdapter : b_2<PlayerStatusQuery.Data2> {
    private val RESPONSE_NAMES = listOf("playerStatus")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): PlayerStatusQuery.Data2 {
        var playerStatus: PlayerStatus? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> playerStatus = RoleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // playerStatus is required, so a response without it throws a NullPointerException.
        return PlayerStatusQuery.Data2(
                playerStatus = playerStatus!!
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: PlayerStatusQuery.Data2) {
        writer.i1("playerStatus")
        // Writing goes through RoleAdapter.write, which pairs with the RoleAdapter.fromJson call
        // used when reading.
        RoleAdapter.write(writer, customScalarAdapters, value.playerStatus)
    }
}
