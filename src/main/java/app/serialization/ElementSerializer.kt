package app.serialization

import com.google.gson.JsonObject
import persistence.Serializer

class ElementSerializer : Serializer {
    override fun serialize(model: Any): String {
        // A model that is not a JsonObject throws ClassCastException here.
        return toText(model as JsonObject)
    }

    fun toText(model: JsonObject): String {
        return "$model"
    }
}
