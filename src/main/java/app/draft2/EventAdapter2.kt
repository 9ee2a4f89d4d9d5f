package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventAdapter2 : Adapter<EventHost.EventFormat> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventHost.EventFormat {
        var __typename: String? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the remaining fields are read by the fragment's own adapter
        reader.rewind()
        // This reads from the same reader, so it has to run after the __typename loop and the
        // reader.rewind() call.
        val eventFormat=EventFormatAdapter.fromJson(reader, customScalarAdapters)
        return EventHost.EventFormat(
            __typename = __typename!!,
            eventFormat = eventFormat,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventHost.EventFormat) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No key is written first, so the fragment's fields go straight into this object next to
        // __typename.
        EventFormatAdapter.toJson(writer, customScalarAdapters, value.eventFormat)
    }
}
