/*
 * Decodes and encodes the data of PlayerRegisteredSubscription, which is a single required
 * playerRegistered object. EventAddedPlayerAdapter reads and writes that object, including its
 * eventId and addedPlayer fields.
 */
package app.graphql.adapter

import app.graphql.operations.PlayerRegisteredSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PlayerRegisteredAdapter : Adapter<PlayerRegisteredSubscription.Data> {
    private val RESPONSE_NAMES = listOf("playerRegistered")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerRegisteredSubscription.Data {
        var playerRegistered: PlayerRegisteredSubscription.PlayerRegistered? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested JSON object around EventAddedPlayerAdapter,
                // which reads only the fields inside it.
                0 -> playerRegistered = EventAddedPlayerAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If an event arrives without playerRegistered, the !! throws NullPointerException.
        return PlayerRegisteredSubscription.Data(
                playerRegistered = playerRegistered!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: PlayerRegisteredSubscription.Data) {
        writer.name("playerRegistered")
        EventAddedPlayerAdapter.obj().toJson(writer, customScalarAdapters, value.playerRegistered)
    }
}
