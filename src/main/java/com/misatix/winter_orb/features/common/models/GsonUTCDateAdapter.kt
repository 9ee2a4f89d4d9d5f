/*
 * Converts java.util.Date to and from UTC timestamp strings with milliseconds and a trailing
 * literal Z. One SimpleDateFormat, built in init, serves both directions, and each method is
 * synchronized on the adapter because that formatter holds mutable state.
 */
package com.misatix.winter_orb.features.common.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val dateFormat: DateFormat

    @Synchronized
    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement,
                             type: Type,
                             jsonDeserializationContext: JsonDeserializationContext): Date? {
        return try {
            // Text not matching the pattern, such as a timestamp without the millisecond part,
            // raises ParseException, rethrown as JsonParseException so Gson reports a parse
            // failure.
            dateFormat.parse(jsonElement.getAsString())
        } catch (e: ParseException) {
            throw JsonParseException(e)
        }
    }

    @Synchronized
    override fun serialize(date: Date?, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return JsonPrimitive(if (date == null) null else dateFormat.format(date))
    }

    init {
        dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // The quoted Z in the pattern is literal text, not a parsed zone, so UTC is set here for
        // times to be read and written as UTC.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }
}
