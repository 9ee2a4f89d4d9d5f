/*
 * Reads and writes the EventFormat wrapper inside EventJoinV2. fromJson first pulls __typename
 * from the current object, then rewinds the reader so EventFormatAdapter can parse that same
 * object into the nested eventFormat. toJson writes the typename and then lets EventFormatAdapter
 * write its fields straight into the same object.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventFormatAdapter2 : Adapter<EventJoinV2.EventFormat> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EventJoinV2.EventFormat {
        var __typename : String? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns to the start of the object, so EventFormatAdapter sees every field,
        // including __typename. This depends on the object being buffered, which obj(true) in
        // EventJoinAdapter provides.
        reader.rewind()
        val eventFormat = EventFormatAdapter.fromJson(reader, customScalarAdapters)
        // If no __typename was read, the unwrap below throws NullPointerException.
        return EventJoinV2.EventFormat(
            __typename = __typename!!,
            eventFormat = eventFormat
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EventJoinV2.EventFormat
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
       // No name call precedes this, mirroring how fromJson reads these fields.
       EventFormatAdapter.toJson(writer, customScalarAdapters, value.eventFormat)
    }
}
