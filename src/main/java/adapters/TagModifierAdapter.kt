/*
 * Converts BooleanModifier enum values to and from JSON strings through rawValue and
 * BooleanModifier.fromRawValue. TagInputAdapter uses it for each tag's modifier.
 */
package adapters

import app.event.query.BooleanModifier
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TagModifierAdapter: Adapter<BooleanModifier> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BooleanModifier {
        // A JSON null makes the !! throw NullPointerException before fromRawValue runs.
        return BooleanModifier.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BooleanModifier) {
        // Writes a bare string value, so the caller must already have written the field name, as
        // TagInputAdapter does with "modifier".
        writer.value(value.rawValue)
    }
}
