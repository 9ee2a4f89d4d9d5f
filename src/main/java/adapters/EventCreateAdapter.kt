/*
 * Serializes a CreatePrivateEventInput into the fields of a JSON object for a request, and refuses
 * to decode one. toJson writes only name/value pairs, so the caller must already have opened the
 * enclosing object. Required strings and ints go through plain adapters. The enum pairingType goes
 * through PairingTypeAdapter. Each optional field is first checked for Optional.Present and then
 * written through a present()-wrapped nullable adapter.
 */
package adapters

import app.event.query.CreatePrivateEventInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * CreatePrivateEventInput Input
 */

object EventCreateAdapter: Adapter<CreatePrivateEventInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePrivateEventInput {
        // This adapter only writes. Any attempt to read a CreatePrivateEventInput from JSON fails
        // with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * title, pairingType and gamesToWin are always written. description, eventFormatId and
     * scheduledStartDateTime appear only when they are Optional.Present values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePrivateEventInput) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        if (value.description is Optional.Present) {
            writer.name("description")
            // present() unwraps the Present value and the nullable adapter writes it, so
            // Present(null) sends an explicit "description": null, which is not the same JSON as
            // leaving the key out.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
        }
        if (value.eventFormatId is Optional.Present) {
            writer.name("eventFormatId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.eventFormatId)
        }
        writer.name("pairingType")
        PairingTypeAdapter.toJson(writer, customScalarAdapters, value.pairingType)
        writer.name("gamesToWin")
        IntAdapter.toJson(writer, customScalarAdapters, value.gamesToWin)
        if (value.scheduledStartDateTime is Optional.Present) {
            writer.name("scheduledStartDateTime")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.scheduledStartDateTime)
        }
    }
}
