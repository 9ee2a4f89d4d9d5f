/*
 * Converts the event object of GetEventTitleQuery between JSON and GetEventTitleQuery.Event, which
 * carries two required strings, id and title.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventTitleQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdTitleAdapter : Adapter<GetEventTitleQuery.Event> {
    /**
     * selectName returns a position in this list, so 0 must remain id and 1 must remain title.
     */
    private val RESPONSE_NAMES = listOf("id", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventTitleQuery.Event {
        var id: String? = null
        var title: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either field is missing from the object, its !! throws NullPointerException, so a
        // partial event is never built.
        return GetEventTitleQuery.Event(
                id = id!!, 
                title = title!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: GetEventTitleQuery.Event) {
        // Fields are always written in the order id then title, whatever order they were read in.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
