package app.graphql.adapter

import app.graphql.operations.GetEventStatusQuery

object EventFieldAdapter : A3.b_2<GetEventStatusQuery.Data2> {
    private val RESPONSE_KEYS = listOf("event")

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): GetEventStatusQuery.Data2 {
        var event: GetEventStatusQuery.Event2? = null

        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                // event is not forced with !!, so Data2 receives null when the key never appears.
                0 -> event = A3.d_2.b(A3.d_2.c(EventSummaryAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetEventStatusQuery.Data2(
            event = event
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: GetEventStatusQuery.Data2) {
        writer.i1("event")
        // Writes with the same wrapping used for reading in fromJson.
        A3.d_2.b(A3.d_2.c(EventSummaryAdapter, false)).toJson(writer, customScalarAdapters, value.event)
    }
}
