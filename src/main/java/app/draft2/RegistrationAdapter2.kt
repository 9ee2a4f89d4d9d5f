package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegistrationAdapter2 : Adapter<EventHost.RegisteredPlayer> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventHost.RegisteredPlayer {
        var __typename: String? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the remaining fields are read by the fragment's own adapter
        reader.rewind()
        // This has to run after reader.rewind() on the same reader. A response without __typename fails
        // at the !! below with NullPointerException.
        val registration=RegistrationAdapter.fromJson(reader, customScalarAdapters)
        return EventHost.RegisteredPlayer(
            __typename = __typename!!,
            registration=registration
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventHost.RegisteredPlayer) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The registration fields are written into this same object after __typename, with no key
        // of their own.
        RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
    }
}
