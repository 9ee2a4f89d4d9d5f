/*
 * Reads and writes one element of the myActiveEvents list, joining its __typename with the fields
 * decoded by EventMyActiveAdapter. fromJson makes two passes over the same object: first to take
 * __typename, then, after rewinding, to let EventMyActiveAdapter read all fields.
 * ActiveEventsAdapter wraps this adapter in obj(true), which buffers each element so the rewind
 * has something to replay.
 */
package app.graphql.adapter

import app.draft2.EventMyActiveAdapter
import app.graphql.operations.MyActiveEventsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Custom adapter for MyActiveEventsQuery.MyActiveEvent that uses fragment-based definition.
 */
object TypenameStatusAdapter : Adapter<MyActiveEventsQuery.MyActiveEvent> {
    /**
     * The first pass matches only __typename; all other fields are left for EventMyActiveAdapter.
     */
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyActiveEventsQuery.MyActiveEvent {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        // This works because ActiveEventsAdapter supplies a buffered object and the reader was
        // rewound just above; called in the wrong order, the reader would already be at the
        // object's end.
        val fragment_eventMyActive = EventMyActiveAdapter.fromJson(reader, customScalarAdapters)
        // typename is checked only after the fragment is read, so a missing __typename throws
        // NullPointerException at this point.
        return MyActiveEventsQuery.MyActiveEvent(
            __typename = typename!!,
            eventMyActive = fragment_eventMyActive
        )
    }

    /**
     * __typename is written first, then EventMyActiveAdapter writes straight after into the same
     * open object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MyActiveEventsQuery.MyActiveEvent) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Write fragment fields
        EventMyActiveAdapter.toJson(writer, customScalarAdapters, value.eventMyActive)
    }
}
