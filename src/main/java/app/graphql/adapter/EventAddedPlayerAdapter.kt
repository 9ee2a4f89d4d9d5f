/*
 * Converts the playerRegistered payload of PlayerRegisteredSubscription between JSON and
 * PlayerRegistered, which holds an eventId string and a nested addedPlayer object.
 * PlayerRegisteredAdapter calls it for the subscription data, and it hands the nested object to
 * TypenameResultAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.PlayerRegisteredSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EventAddedPlayerAdapter : Adapter<PlayerRegisteredSubscription.PlayerRegistered> {
    private val RESPONSE_NAMES = listOf("eventId", "addedPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerRegisteredSubscription.PlayerRegistered {
        var eventId: String? = null
        var addedPlayer: PlayerRegisteredSubscription.AddedPlayer? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested object goes through obj(true), the buffered object wrapper, and
                // toJson uses the same wrapper so that reading and writing treat addedPlayer
                // alike.
                1 -> addedPlayer = TypenameResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If eventId or addedPlayer is missing, its !! throws NullPointerException.
        return PlayerRegisteredSubscription.PlayerRegistered(
                eventId = eventId!!, 
                addedPlayer = addedPlayer!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: PlayerRegisteredSubscription.PlayerRegistered) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("addedPlayer")
        TypenameResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.addedPlayer)
    }
}
