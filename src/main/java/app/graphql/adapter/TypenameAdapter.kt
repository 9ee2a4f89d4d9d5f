package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.draft2.EventTypeTagsAdapter
import app.graphql.operations.GetEventTypesQuery

/**
 * Builds a TypeTag from __typename together with the EventTypeTags fragment, both taken from one
 * JSON object.
 */
object TypenameAdapter : b_2<GetEventTypesQuery.TypeTag> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetEventTypesQuery.TypeTag {
        // This is filled before the reset below, and after the reset the fragment adapter parses
        // the same object again.
        var typename: String? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Reset the reader so the fragment adapter reads the same object
        reader.k()

        val eventTypeTags = EventTypeTagsAdapter.fromJson(reader, customScalarAdapters)
        // typename is required, while eventTypeTags is passed on exactly as the fragment adapter
        // returned it.
        return GetEventTypesQuery.TypeTag(
                typename = typename!!, 
                eventTypeTags = eventTypeTags
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: GetEventTypesQuery.TypeTag) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written right after __typename on the same writer.
        EventTypeTagsAdapter.toJson(writer, customScalarAdapters, value.eventTypeTags)
    }
}
