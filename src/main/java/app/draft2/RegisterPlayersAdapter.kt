/*
 * Reads and writes RegisterPlayers, whose only field is the registeredPlayers list. Each element
 * is handed to RegisteredPlayerAdapter through object, list and nullable wrappers.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RegisterPlayersAdapter : Adapter<RegisterPlayers> {
    val RESPONSE_NAMES = listOf("registeredPlayers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPlayers {
        var registeredPlayers: List<RegisterPlayers.RegisteredPlayer>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element so RegisteredPlayerAdapter can rewind within it.
                // A null list gives null, and a missing key also leaves null.
                0 -> registeredPlayers = RegisteredPlayerAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return RegisterPlayers(
                        registeredPlayers = registeredPlayers
                    )
            }
        }
    }

    /**
     * Like the other adapters, this emits only the field and leaves the enclosing object to the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPlayers) {
        writer.name("registeredPlayers")
        RegisteredPlayerAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.registeredPlayers)
    }
}
