/*
 * Decodes and encodes the data of GetEventTitleQuery: one nullable event object that
 * IdTitleAdapter reads and writes through obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.operations.GetEventTitleQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventHolderAdapter2 : Adapter<GetEventTitleQuery.Data> {
    private val RESPONSE_KEYS = listOf("event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventTitleQuery.Data {
        var event: GetEventTitleQuery.Event? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Other keys never match index 0, and the loop ends once selectName returns
                // anything but 0, such as at the end of the object.
                0 -> event = IdTitleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // event stays null both for an explicit JSON null and for an absent key, and Data is still
        // built.
        return GetEventTitleQuery.Data(
            event = event
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetEventTitleQuery.Data) {
        writer.name("event")
        IdTitleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.event)
    }
}
