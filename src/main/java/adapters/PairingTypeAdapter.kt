/*
 * Converts PairingType enum values to and from their JSON string form, writing rawValue and
 * reading through PairingType.fromRawValue.
 */
package adapters

import app.event.query.PairingType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairingTypeAdapter: Adapter<PairingType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairingType {
        // If nextString() returns null, the !! fails with NullPointerException before fromRawValue
        // is called.
        return PairingType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PairingType) {
        // Writes the enum's rawValue string, matching what fromJson passes to fromRawValue.
        writer.value(value.rawValue)
    }
}
