package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetEventTypesQuery

/**
 * Top-level data for the event types query, and eventTypes is a required list of EventTypeAdapter
 * items.
 */
object EventTypesAdapter : b_2<GetEventTypesQuery.Data2> {
    private val RESPONSE_NAMES = listOf("eventTypes")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetEventTypesQuery.Data2 {
        var eventTypes: List<GetEventTypesQuery.EventType>? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> eventTypes = d_2.a(d_2.d(EventTypeAdapter, false, 1, null)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent eventTypes field throws here, but an empty list is accepted.
        return GetEventTypesQuery.Data2(
                eventTypes = eventTypes!!
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: GetEventTypesQuery.Data2) {
        writer.i1("eventTypes")
        // The writer wraps EventTypeAdapter the same way as fromJson, so the list shape matches.
        d_2.a(d_2.d(EventTypeAdapter, false, 1, null)).b(writer, customScalarAdapters, value.eventTypes)
    }
}
