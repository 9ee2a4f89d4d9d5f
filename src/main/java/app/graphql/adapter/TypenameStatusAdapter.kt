package app.graphql.adapter

import app.draft2.EventMyActiveAdapter
import app.graphql.operations.MyActiveEventsQuery

/**
 * Custom adapter for MyActiveEventsQuery.MyActiveEvent that uses fragment-based definition.
 */
object TypenameStatusAdapter : A3.b_2<MyActiveEventsQuery.MyActiveEvent> {
    private val RESPONSE_KEYS = listOf("__typename")

    /**
     * Reads __typename first, then passes the same reader to EventMyActiveAdapter so the fragment
     * is built from the same object.
     */
    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): MyActiveEventsQuery.MyActiveEvent {
        var typename: String? = null

        // Index 0 is the only one that stores a value; any other result ends the loop.
        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                0 -> typename = A3.d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.k()
        val fragment_eventMyActive = EventMyActiveAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when no __typename field was read.
        return MyActiveEventsQuery.MyActiveEvent(
            typename = typename!!,
            eventMyActive = fragment_eventMyActive
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: MyActiveEventsQuery.MyActiveEvent) {
        // __typename is written before the fragment fields, the same order fromJson reads them.
        writer.i1("__typename")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.typename)
        // Write fragment fields
        EventMyActiveAdapter.toJson(writer, customScalarAdapters, value.eventMyActive)
    }
}
