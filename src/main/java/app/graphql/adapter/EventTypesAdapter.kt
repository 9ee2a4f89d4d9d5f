/*
 * Decodes and encodes the top-level data of GetEventTypesQuery, whose only field is the eventTypes
 * array. EventTypeAdapter handles each element of that array.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventTypesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EventTypesAdapter : Adapter<GetEventTypesQuery.Data> {
    private val RESPONSE_NAMES = listOf("eventTypes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventTypesQuery.Data {
        var eventTypes: List<GetEventTypesQuery.EventType>? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list is not wrapped in nullable(), so eventTypes must be a JSON array, and
                // an empty array gives an empty list.
                0 -> eventTypes = EventTypeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If eventTypes never appeared, the !! throws NullPointerException.
        return GetEventTypesQuery.Data(
                eventTypes = eventTypes!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: GetEventTypesQuery.Data) {
        writer.name("eventTypes")
        EventTypeAdapter.obj().list().toJson(writer, customScalarAdapters, value.eventTypes)
    }
}
