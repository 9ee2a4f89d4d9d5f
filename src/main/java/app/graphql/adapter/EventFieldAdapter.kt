/*
 * Decodes and encodes the data of GetEventStatusQuery, a single nullable event object whose id and
 * status fields are handled by EventSummaryAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventFieldAdapter : Adapter<GetEventStatusQuery.Data> {
    private val RESPONSE_KEYS = listOf("event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStatusQuery.Data {
        var event: GetEventStatusQuery.Event? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // nullable() maps a JSON null to a null event, and obj() consumes the braces
                // around the object, so EventSummaryAdapter reads only the fields inside it.
                0 -> event = EventSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing event key simply leaves event null, so, unlike the required fields elsewhere,
        // nothing throws here.
        return GetEventStatusQuery.Data(
            event = event
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetEventStatusQuery.Data) {
        writer.name("event")
        EventSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.event)
    }
}
