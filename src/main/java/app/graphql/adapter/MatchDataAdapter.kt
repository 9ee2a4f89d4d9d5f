/*
 * Reads and writes the matchFound payload of MatchFoundSubscription: an event id, an optional list
 * of queue ids, a match id, a list of persona ids and a table number. fromJson gathers the five
 * fields in whatever order they arrive and only afterwards checks that the required ones were
 * seen. toJson writes them back in the fixed order of RESPONSE_KEYS.
 */
package app.graphql.adapter

import app.graphql.operations.MatchFoundSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object MatchDataAdapter : Adapter<MatchFoundSubscription.MatchFound> {
    /**
     * The position in this list is the index selectName returns, so branch 0 is eventId and branch
     * 4 is tableNumber. Reordering this list means renumbering the when branches.
     */
    private val RESPONSE_KEYS = listOf("eventId", "queueIds", "matchId", "personaIds", "tableNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchFoundSubscription.MatchFound {
        var eventId: String? = null
        var queueIds: List<String>? = null
        var matchId: String? = null
        var personaIds: List<String>? = null
        var tableNumber: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
                // queueIds is the only optional field: nullable() accepts a JSON null, and an
                // absent key also leaves it null.
                1 -> queueIds = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                2 -> matchId = StringAdapter.fromJson(reader, customScalarAdapters)
                // personaIds has no nullable() wrapper, unlike queueIds, and the !! below makes it
                // required; an empty array becomes an empty list.
                3 -> personaIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                4 -> tableNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: {"eventId":"e1","matchId":"m1","personaIds":["p1"],"tableNumber":3} gives
        // queueIds = null with the other fields set. Leaving out tableNumber makes its !! throw
        // NullPointerException.
        return MatchFoundSubscription.MatchFound(
            eventId = eventId!!,
            queueIds = queueIds,
            matchId = matchId!!,
            personaIds = personaIds!!,
            tableNumber = tableNumber!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MatchFoundSubscription.MatchFound) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("queueIds")
        // A null queueIds is written as "queueIds":null; the key is not left out.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.queueIds)
        writer.name("matchId")
        StringAdapter.toJson(writer, customScalarAdapters, value.matchId)
        writer.name("personaIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.personaIds)
        writer.name("tableNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.tableNumber)
    }
}
