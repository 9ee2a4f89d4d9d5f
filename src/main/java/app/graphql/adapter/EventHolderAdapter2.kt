package app.graphql.adapter

import app.graphql.operations.GetEventTitleQuery

object EventHolderAdapter2 : A3.b_2<GetEventTitleQuery.Data2> {
    private val RESPONSE_KEYS = listOf("event")

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): GetEventTitleQuery.Data2 {
        var event: GetEventTitleQuery.Event2? = null

        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                // event is not forced with !!, so Data2 receives null when the key never appears.
                0 -> event = A3.d_2.b(A3.d_2.c(IdTitleAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetEventTitleQuery.Data2(
            event = event
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: GetEventTitleQuery.Data2) {
        writer.i1("event")
        // Writes with the same IdTitleAdapter wrapping used in fromJson.
        A3.d_2.b(A3.d_2.c(IdTitleAdapter, false)).toJson(writer, customScalarAdapters, value.event)
    }
}
