package app.graphql.adapter

import app.graphql.operations.MyActiveEventsQuery

object ActiveEventsAdapter : A3.b_2<MyActiveEventsQuery.Data2> {
    private val RESPONSE_KEYS = listOf("myActiveEvents")

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): MyActiveEventsQuery.Data2 {
        var myActiveEvents: List<MyActiveEventsQuery.MyActiveEvent>? = null

        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                // Each element uses TypenameStatusAdapter with true, unlike the false flag passed
                // for single objects in the other adapters.
                0 -> myActiveEvents = A3.d_2.a(A3.d_2.c(TypenameStatusAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // myActiveEvents!! throws if the key is absent; an empty list passes.
        return MyActiveEventsQuery.Data2(
            myActiveEvents = myActiveEvents!!
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: MyActiveEventsQuery.Data2) {
        writer.i1("myActiveEvents")
        A3.d_2.a(A3.d_2.c(TypenameStatusAdapter, true)).toJson(writer, customScalarAdapters, value.myActiveEvents)
    }
}
