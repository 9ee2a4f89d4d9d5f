/*
 * Converts PodPairingTypeV2 enum values to and from JSON strings, writing rawValue and reading
 * through PodPairingTypeV2.fromRawValue.
 */
package adapters

import app.event.query.PodPairingTypeV2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatusAdapter: Adapter<PodPairingTypeV2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodPairingTypeV2 {
        // A null token fails at the !! with NullPointerException before fromRawValue sees it.
        return PodPairingTypeV2.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodPairingTypeV2) {
        // The wire form is rawValue, which fromJson hands back to fromRawValue.
        writer.value(value.rawValue)
    }
}
