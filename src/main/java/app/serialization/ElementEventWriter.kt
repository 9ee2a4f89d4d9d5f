/*
 * Serializes a JsonObject with the given Serializer and writes the bytes as a raw batch event. As
 * an EventFilter, accept simply hands off to writeElement.
 */
package app.serialization

import com.google.gson.JsonObject
import diagnostics.InternalLogger
import persistence.SerializationUtils
import persistence.Serializer
import app.storage.EventFilter
import app.storage.EventType
import app.storage.EventWriter
import app.storage.RawBatchEvent

class ElementEventWriter(
    private val serializer: Serializer,
    private val internalLogger: InternalLogger
) : EventFilter<JsonObject> {

    override fun accept(writer: EventWriter, element: JsonObject, eventType: EventType): Boolean {
        return writeElement(writer, element, eventType)
    }

    fun writeElement(writer: EventWriter, element: JsonObject, eventType: EventType): Boolean {
        // If serialization yields null, nothing is written and false is returned. Otherwise the
        // result is whatever the writer's write call returns.
        val bytes = SerializationUtils.serialize(serializer, element, internalLogger) ?: return false
        // Writes through this instance are serialized
        return synchronized(this) {
            writer.write(RawBatchEvent(bytes), null, eventType)
        }
    }
}
