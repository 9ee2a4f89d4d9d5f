package app.serialization

import com.google.gson.l_2
import persistence.Serializer

class ElementSerializer : Serializer {
    override fun serialize(model: Any): String {
        // A model that is not an l_2 throws ClassCastException here.
        return toText(model as l_2)
    }

    fun toText(model: l_2): String {
        return "$model"
    }
}
