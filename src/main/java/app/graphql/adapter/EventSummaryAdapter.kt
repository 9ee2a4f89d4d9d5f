/*
 * Reads and writes one event object of GetEventStatusQuery, which has a required id string and a
 * required status. fromJson collects both fields in whatever order they arrive and then builds the
 * Event. toJson writes id and then status. EventStatusAdapter handles status in both directions,
 * so reading and writing use the same conversion.
 */
package app.graphql.adapter

import adapters.EventStatusAdapter
import app.event.query.EventStatus
import app.graphql.operations.GetEventStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventSummaryAdapter : Adapter<GetEventStatusQuery.Event> {
    /**
     * The position in this list is the index selectName returns, so 0 maps to id and 1 to status,
     * matching the when branches below.
     */
    private val RESPONSE_KEYS = listOf("id", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStatusQuery.Event {
        var id: String? = null
        var status: EventStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // status goes through EventStatusAdapter instead of a plain scalar adapter, so it
                // arrives as an EventStatus.
                1 -> status = EventStatusAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either key is absent, its !! throws NullPointerException.
        // If a key appears twice, the later value wins.
        return GetEventStatusQuery.Event(
            id = id!!,
            status = status!!
        )
    }

    /**
     * Writes the two fields into an object that the caller has already opened, for example through
     * obj() in EventFieldAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetEventStatusQuery.Event) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("status")
        EventStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
