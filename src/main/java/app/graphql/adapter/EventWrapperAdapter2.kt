/*
 * Reads and writes GetEventCreatorQuery data. Its only field, event, is nullable and is handled by
 * CreatedByDataAdapter wrapped with obj().nullable().
 */
package app.graphql.adapter

import app.graphql.operations.GetEventCreatorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventWrapperAdapter2 : Adapter<GetEventCreatorQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventCreatorQuery.Data {
        var event:GetEventCreatorQuery.Event? = null
        while(true) {
            // When selectName returns 0, the event field is parsed and the loop continues. Any
            // other result ends reading and returns Data with the last event seen, or null if
            // there was none.
            return when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    event = CreatedByDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    continue
                }
                else -> {GetEventCreatorQuery.Data(
                    event = event
                )}
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventCreatorQuery.Data) {
        writer.name("event")
        // The nullable wrapper writes a null event as a JSON null.
        CreatedByDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.event)
    }

    private val RESPONSE_NAMES = listOf("event")
}
