/*
 * Decodes and encodes the data of PlayerStatusQuery, whose single playerStatus field is turned
 * into an app.event.query.PlayerStatus value by RoleAdapter.
 */
package app.graphql.adapter

import adapters.RoleAdapter
import app.event.query.PlayerStatus
import app.graphql.operations.PlayerStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerStatusAdapter : Adapter<PlayerStatusQuery.Data> {
    private val RESPONSE_NAMES = listOf("playerStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerStatusQuery.Data {
        var playerStatus: PlayerStatus? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // RoleAdapter is called directly, without obj(), so it reads the value at the
                // reader's current position.
                0 -> playerStatus = RoleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // playerStatus is required: if the field never appeared, the !! throws
        // NullPointerException.
        return PlayerStatusQuery.Data(
                playerStatus = playerStatus!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: PlayerStatusQuery.Data) {
        writer.name("playerStatus")
        // Writing goes through RoleAdapter.toJson, which pairs with the RoleAdapter.fromJson call
        // used when reading.
        RoleAdapter.toJson(writer, customScalarAdapters, value.playerStatus)
    }
}
