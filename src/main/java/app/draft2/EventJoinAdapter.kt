package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import adapters.EventStatusAdapter
import app.event.query.EventStatus
import app.event.query.PairingType

object EventJoinAdapter : b_2<EventJoinV2> {
    /**
     * Positions here are the branch numbers in fromJson, so "requiredTeamSize" at index 5 fills
     * _sizdswew.
     */
    val RESPONSE_NAMES = listOf(
        "id", "pairingType", "status", "isOnline", "createdBy", "requiredTeamSize", "eventFormat", "teams"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventJoinV2 {
        var _id: String? = null
        var _pairingType: PairingType? = null
        var _status: EventStatus? = null
        var _isOnline: Boolean? = null
        var _createdBy: String? = null
        // Holds requiredTeamSize until the object is built.
        var _sizdswew: Int? = null
        var _eventFormat: EventJoinV2.EventFormat? = null
        var _teams: List<EventJoinV2.Team>? = null

        // Loops until an index with no branch comes back; a name seen twice keeps its later value.
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> _id = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> _pairingType = adapters.PairingTypeAdapter.fromJson(reader, customScalarAdapters)
                2 -> _status = EventStatusAdapter.fromJson(reader, customScalarAdapters)
                3 -> _isOnline = d_2.l.fromJson(reader, customScalarAdapters)
                4 -> _createdBy = d_2.i.fromJson(reader, customScalarAdapters)
                5 -> _sizdswew = d_2.b.fromJson(reader, customScalarAdapters)
                // eventFormat and teams use different wrapped adapters; toJson must use the same
                // wrapping for each field.
                6 -> _eventFormat = d_2.b(d_2.c(EventFormatAdapter2, true))
                    .fromJson(reader, customScalarAdapters)
                7 -> _teams = d_2.a(d_2.c(TeamDataAdapter, true))
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id, pairingType, status, requiredTeamSize and teams must be present or
        // NullPointerException is thrown; the other three may stay null.
        return EventJoinV2(
            id = _id!!,
            pairingType = _pairingType!!,
            status = _status!!,
            isOnline = _isOnline,
            createdBy = _createdBy,
            requiredTeamSize = _sizdswew!!,
            eventFormat = _eventFormat,
            teams = _teams!!
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventJoinV2) {
        writer.i1("id")
        d_2.a.toJson(writer, customScalarAdapters, value.id)
        writer.i1("pairingType")
        adapters.PairingTypeAdapter.write(writer, customScalarAdapters, value.pairingType)
        writer.i1("status")
        EventStatusAdapter.write(writer, customScalarAdapters, value.status)
        writer.i1("isOnline")
        d_2.l.toJson(writer, customScalarAdapters, value.isOnline)
        writer.i1("createdBy")
        d_2.i.toJson(writer, customScalarAdapters, value.createdBy)
        writer.i1("requiredTeamSize")
        d_2.b.toJson(writer, customScalarAdapters, value.requiredTeamSize)
        writer.i1("eventFormat")
        // Same wrapping as the read of eventFormat in fromJson.
        d_2.b(d_2.c(EventFormatAdapter2, true)).toJson(writer, customScalarAdapters, value.eventFormat)
        writer.i1("teams")
        d_2.a(d_2.c(TeamDataAdapter, true)).b(writer, customScalarAdapters, value.teams)
    }
}
