package app.graphql.adapter

import adapters.EventFormatAdapter
import app.event.query.EventStatus
import app.graphql.operations.GetEventStatusQuery

object EventSummaryAdapter : A3.b_2<GetEventStatusQuery.Event2> {
    private val RESPONSE_KEYS = listOf("id", "status")

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): GetEventStatusQuery.Event2 {
        var id: String? = null
        var status: EventStatus? = null

        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                0 -> id = A3.d_2.a.fromJson(reader, customScalarAdapters)
                // status goes through EventFormatAdapter instead of a plain scalar adapter, so it
                // arrives as an EventStatus.
                1 -> status = EventFormatAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both id and status are required; either key missing makes !! throw.
        return GetEventStatusQuery.Event2(
            id = id!!,
            status = status!!
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: GetEventStatusQuery.Event2) {
        writer.i1("id")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.id)
        writer.i1("status")
        EventFormatAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
