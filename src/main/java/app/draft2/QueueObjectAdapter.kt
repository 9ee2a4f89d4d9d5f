package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object QueueObjectAdapter : b_2<QueueObject> {
    /**
     * The when branches in fromJson use each name's position in this list, so reordering or
     * inserting a name means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf("queueId", "eventId", "name", "description", "groupSize", "isGlobal", "queueSize", "players")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): QueueObject {
        var queueId: String? = null
        var eventId: String? = null
        var name: String? = null
        var description: String? = null
        var groupSize: Int? = null
        var isGlobal: Boolean? = null
        var queueSize: Int? = null
        var players: List<String>? = null

        // Branches can be hit in any order, and a repeat overwrites the earlier value. Any index
        // outside 0..7 ends reading, and a missing required field then throws.
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> queueId = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> eventId = d_2.a.fromJson(reader, customScalarAdapters)
                2 -> name = d_2.a.fromJson(reader, customScalarAdapters)
                3 -> description = d_2.i.fromJson(reader, customScalarAdapters)
                4 -> groupSize = d_2.b.fromJson(reader, customScalarAdapters)
                5 -> isGlobal = d_2.f.fromJson(reader, customScalarAdapters)
                6 -> queueSize = d_2.b.fromJson(reader, customScalarAdapters)
                // The same composed adapter is used in toJson, so change both together or written
                // lists won't read back the same way.
                7 -> players = d_2.b(d_2.a(d_2.a)).fromJson(reader, customScalarAdapters)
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
     * Every key is written, including a null description or players, in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: QueueObject) {
        writer.i1("queueId")
        d_2.a.toJson(writer, customScalarAdapters, value.queueId)
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        writer.i1("name")
        d_2.a.toJson(writer, customScalarAdapters, value.name)
        writer.i1("description")
        d_2.i.toJson(writer, customScalarAdapters, value.description)
        writer.i1("groupSize")
        d_2.b.toJson(writer, customScalarAdapters, value.groupSize)
        writer.i1("isGlobal")
        d_2.f.toJson(writer, customScalarAdapters, value.isGlobal)
        writer.i1("queueSize")
        d_2.b.toJson(writer, customScalarAdapters, value.queueSize)
        writer.i1("players")
        d_2.b(d_2.a(d_2.a)).toJson(writer, customScalarAdapters, value.players)
    }
}
