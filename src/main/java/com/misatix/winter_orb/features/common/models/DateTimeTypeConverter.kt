/*
 * Lets Gson read and write Joda DateTime values as plain strings.
 */
package com.misatix.winter_orb.features.common.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.joda.time.DateTime

class DateTimeTypeConverter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    /**
     * A null or empty string yields null instead of throwing; any other string goes to the
     * DateTime constructor, which parses ISO-8601 text.
     */
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext) = if (json.asString.isNullOrEmpty()) null else DateTime(json.asString)
    override fun serialize(src: DateTime, srcType: Type, context: JsonSerializationContext): JsonElement {
        // toString emits ISO-8601 with offset, which deserialize can read back.
        return JsonPrimitive(src.toString())
    }
}
