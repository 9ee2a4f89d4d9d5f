package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.PlayerRegisteredSubscription

/**
 * Holds the subscription payload, and its single playerRegistered field is handled by
 * EventAddedPlayerAdapter.
 */
object PlayerRegisteredAdapter : b_2<PlayerRegisteredSubscription.Data2> {
    private val RESPONSE_NAMES = listOf("playerRegistered")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): PlayerRegisteredSubscription.Data2 {
        var playerRegistered: PlayerRegisteredSubscription.PlayerRegistered? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> playerRegistered = d_2.d(EventAddedPlayerAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // playerRegistered is required, so a payload without it makes the !! throw a
        // NullPointerException.
        return PlayerRegisteredSubscription.Data2(
                playerRegistered = playerRegistered!!
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: PlayerRegisteredSubscription.Data2) {
        writer.i1("playerRegistered")
        // Uses the same wrapper arguments as fromJson, so writing and reading stay symmetric.
        d_2.d(EventAddedPlayerAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.playerRegistered)
    }
}
