/*
 * Converts the typeTag object of an event type between JSON and GetEventTypesQuery.TypeTag. It
 * first reads __typename, then lets EventTypeTagsAdapter read the same object again for its own
 * fields. This second read needs a rewindable reader, which EventTypeAdapter supplies by calling
 * this adapter through obj(true).
 */
package app.graphql.adapter

import app.draft2.EventTypeTagsAdapter
import app.graphql.operations.GetEventTypesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter : Adapter<GetEventTypesQuery.TypeTag> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventTypesQuery.TypeTag {
        var typename: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is read in this first pass, and the other fields are left for
                // EventTypeTagsAdapter after the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Reset the reader so the fragment adapter reads the same object
        reader.rewind()

        val eventTypeTags = EventTypeTagsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, so if it is absent the !! throws NullPointerException.
        return GetEventTypesQuery.TypeTag(
                __typename = typename!!, 
                eventTypeTags = eventTypeTags
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: GetEventTypesQuery.TypeTag) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // EventTypeTagsAdapter writes into the same open object, so its fields sit beside
        // __typename instead of under a separate name.
        EventTypeTagsAdapter.toJson(writer, customScalarAdapters, value.eventTypeTags)
    }
}
