/*
 * Converts QueueObject to and from Apollo JSON. fromJson keeps each field matched by selectName in
 * a nullable local, then builds the object once a non-matching result ends the loop. toJson writes
 * the same eight fields in the same order. RESPONSE_NAMES ties each name to a when branch by
 * position.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object QueueObjectAdapter : Adapter<QueueObject> {
    /**
     * Index i here must match branch i in fromJson, so inserting or reordering a name without
     * moving its branch puts values into the wrong field.
     */
    val RESPONSE_NAMES = listOf("queueId", "eventId", "name", "description", "groupSize", "isGlobal", "queueSize", "players")

    /**
     * Fields missing from the input stay null. For the non-null fields, the !! in the else branch
     * then throws NullPointerException, so an object without groupSize fails rather than
     * defaulting to 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QueueObject {
        var queueId: String? = null
        var eventId: String? = null
        var name: String? = null
        var description: String? = null
        var groupSize: Int? = null
        var isGlobal: Boolean? = null
        var queueSize: Int? = null
        var players: List<String>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> queueId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter accepts a JSON null here, and a missing description is
                // also left null, so the two cases give the same result.
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> groupSize = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> isGlobal = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> queueSize = IntAdapter.fromJson(reader, customScalarAdapters)
                // players may be null as a whole, but each element goes through the non-null
                // StringAdapter.
                7 -> players = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return QueueObject(
                        queueId = queueId!!,
                        eventId = eventId!!,
                        name = name!!,
                        description = description,
                        groupSize = groupSize!!,
                        isGlobal = isGlobal!!,
                        queueSize = queueSize!!,
                        players = players
                    )
            }
        }
    }

    /**
     * Writes only name-value pairs with no beginObject or endObject, so the caller must already
     * have opened the enclosing object. A null description or players is written through the
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QueueObject) {
        writer.name("queueId")
        StringAdapter.toJson(writer, customScalarAdapters, value.queueId)
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("groupSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.groupSize)
        writer.name("isGlobal")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isGlobal)
        writer.name("queueSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.queueSize)
        writer.name("players")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.players)
    }
}
