/*
 * Converts PlayerStatus enum values to and from JSON strings: toJson writes rawValue and fromJson
 * passes the read string to PlayerStatus.fromRawValue.
 */
package adapters

import app.event.query.PlayerStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RoleAdapter: Adapter<PlayerStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerStatus {
        // A null token throws NullPointerException here rather than reaching fromRawValue.
        return PlayerStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerStatus) {
        // Writing rawValue matches what fromJson reads, so both directions use the same string
        // form.
        writer.value(value.rawValue)
    }
}
