/*
 * Reads a registered player in two passes over one JSON object: first the __typename, then, after
 * a rewind, the registration fields from the same object through RegistrationAdapter. toJson
 * flattens them back into a single object.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegisteredPlayerAdapter : Adapter<RegisterPlayers.RegisteredPlayer> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPlayers.RegisteredPlayer {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment fields can be read from it
        reader.rewind()
        // Registration fields sit beside __typename, not under a registration key, so
        // {"__typename":"T","id":"7"} becomes RegisteredPlayer("T", Registration("7", null, null,
        // null, null)). A missing __typename throws only after this read succeeds.
        val registration = RegistrationAdapter.fromJson(reader, customScalarAdapters)
        return RegisterPlayers.RegisteredPlayer(
            __typename = __typename!!,
            registration = registration
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPlayers.RegisteredPlayer) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes the registration's fields directly after __typename, without a nested object,
        // matching how fromJson reads them.
        RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
    }
}
