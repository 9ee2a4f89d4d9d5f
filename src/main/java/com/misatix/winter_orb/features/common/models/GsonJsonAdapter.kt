/*
 * Gson serializer for JsonObject values that hands the tree back unchanged, so it is written
 * as-is.
 */
package com.misatix.winter_orb.features.common.models

import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class GsonJsonAdapter : JsonSerializer<JsonObject>{
    @Synchronized
    override fun serialize(json: JsonObject, type: Type, jsonSerializationContext: JsonSerializationContext): JsonObject {
        // Returns the same instance, with no copy.
        return json
    }
}
