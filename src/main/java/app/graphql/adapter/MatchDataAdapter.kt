package app.graphql.adapter

import app.graphql.operations.MatchFoundSubscription

object MatchDataAdapter : A3.b_2<MatchFoundSubscription.MatchFound> {
    /**
     * Branch numbers in fromJson follow each name's position here, e.g. 4 is tableNumber; keep the
     * list and the branches aligned when adding or reordering keys.
     */
    private val RESPONSE_KEYS = listOf("eventId", "queueIds", "matchId", "personaIds", "tableNumber")

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): MatchFoundSubscription.MatchFound {
        var eventId: String? = null
        var queueIds: List<String>? = null
        var matchId: String? = null
        var personaIds: List<String>? = null
        var tableNumber: Int? = null

        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                0 -> eventId = A3.d_2.a.fromJson(reader, customScalarAdapters)
                // queueIds has one extra wrapper around the list adapter and is the only field
                // left nullable in the result.
                1 -> queueIds = A3.d_2.b(A3.d_2.a(A3.d_2.a)).fromJson(reader, customScalarAdapters)
                2 -> matchId = A3.d_2.a.fromJson(reader, customScalarAdapters)
                3 -> personaIds = A3.d_2.a(A3.d_2.a).fromJson(reader, customScalarAdapters)
                4 -> tableNumber = A3.d_2.b.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field except queueIds is forced with !!, so a missing eventId, matchId, personaIds
        // or tableNumber throws.
        return MatchFoundSubscription.MatchFound(
            eventId = eventId!!,
            queueIds = queueIds,
            matchId = matchId!!,
            personaIds = personaIds!!,
            tableNumber = tableNumber!!
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: MatchFoundSubscription.MatchFound) {
        writer.i1("eventId")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        writer.i1("queueIds")
        A3.d_2.b(A3.d_2.a(A3.d_2.a)).toJson(writer, customScalarAdapters, value.queueIds)
        writer.i1("matchId")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.matchId)
        writer.i1("personaIds")
        A3.d_2.a(A3.d_2.a).toJson(writer, customScalarAdapters, value.personaIds)
        writer.i1("tableNumber")
        A3.d_2.b.toJson(writer, customScalarAdapters, value.tableNumber)
    }
}
