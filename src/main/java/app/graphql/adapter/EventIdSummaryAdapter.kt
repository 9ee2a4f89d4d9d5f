/*
 * Writes the eventId variable of PlayerRegisteredSubscription as one JSON name and string value,
 * while EventAddedPlayerAdapter handles the response side of the subscription.
 */
package app.graphql.adapter

import app.graphql.operations.PlayerRegisteredSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdSummaryAdapter : Adapter<PlayerRegisteredSubscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerRegisteredSubscription {
        // Always throws IllegalStateException, so this type cannot be decoded from JSON.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Emits only the eventId pair, so the caller must open and close the JSON object around it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerRegisteredSubscription) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    }
}
