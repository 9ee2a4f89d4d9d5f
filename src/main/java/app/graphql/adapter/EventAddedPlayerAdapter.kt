package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.PlayerRegisteredSubscription

/**
 * Reads a registration event as an eventId and addedPlayer pair, and both are required.
 */
object EventAddedPlayerAdapter : b_2<PlayerRegisteredSubscription.PlayerRegistered> {
    private val RESPONSE_NAMES = listOf("eventId", "addedPlayer")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): PlayerRegisteredSubscription.PlayerRegistered {
        var eventId: String? = null
        var addedPlayer: PlayerRegisteredSubscription.AddedPlayer? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> eventId = d_2.a.fromJson(reader, customScalarAdapters)
                // Reading and writing pass identical wrapper arguments around
                // TypenameResultAdapter, so both directions stay symmetric.
                1 -> addedPlayer = d_2.c(TypenameResultAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either field never appeared, the !! throws a NullPointerException.
        return PlayerRegisteredSubscription.PlayerRegistered(
                eventId = eventId!!, 
                addedPlayer = addedPlayer!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: PlayerRegisteredSubscription.PlayerRegistered) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        writer.i1("addedPlayer")
        d_2.c(TypenameResultAdapter, true).toJson(writer, customScalarAdapters, value.addedPlayer)
    }
}
