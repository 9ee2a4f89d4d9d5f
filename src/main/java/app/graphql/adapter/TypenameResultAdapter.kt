/*
 * Reads and writes the addedPlayer object of PlayerRegisteredSubscription, combining its
 * __typename with the fields decoded by RegistrationAdapter. fromJson reads the object twice: once
 * for __typename alone, and again from its start after rewind, so RegistrationAdapter sees every
 * field. toJson writes __typename and then lets RegistrationAdapter continue in the same writer,
 * without a name or a new object of its own.
 */
package app.graphql.adapter

import app.draft2.RegistrationAdapter
import app.graphql.operations.PlayerRegisteredSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Custom adapter for PlayerRegisteredSubscription.AddedPlayer that uses fragment-based definition.
 */
object TypenameResultAdapter : Adapter<PlayerRegisteredSubscription.AddedPlayer> {
    /**
     * Selecting only __typename lets the first pass skip the registration fields, which the second
     * pass reads.
     */
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerRegisteredSubscription.AddedPlayer {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        // The reader has to be able to return to the start of the object, which a buffered reader
        // allows; without the rewind, RegistrationAdapter would begin past the last field.
        val fragment_registration = RegistrationAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException at the !!, even though
        // RegistrationAdapter has already finished reading.
        return PlayerRegisteredSubscription.AddedPlayer(
            __typename = typename!!,
            registration = fragment_registration
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayerRegisteredSubscription.AddedPlayer) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Write fragment fields
        RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
    }
}
