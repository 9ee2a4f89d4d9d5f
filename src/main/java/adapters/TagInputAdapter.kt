/*
 * Serializes a TagInput's tag string and BooleanModifier into JSON object fields, and rejects
 * reading. SearchFilterAdapter wraps it with obj(), which supplies the enclosing object's begin
 * and end.
 */
package adapters

import app.event.query.TagInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * TagInput Input
 */

object TagInputAdapter: Adapter<TagInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both fields are required and always written. modifier is written as its rawValue string by
     * TagModifierAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagInput) {
        writer.name("tag")
        StringAdapter.toJson(writer, customScalarAdapters, value.tag)
        writer.name("modifier")
        TagModifierAdapter.toJson(writer, customScalarAdapters, value.modifier)
    }
}
