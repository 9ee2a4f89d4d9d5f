/*
 * Maps an event JSON object to EventJoinV2 and back. fromJson stores each matched field in a
 * nullable local and then builds the result. eventFormat goes to EventFormatAdapter2 as a nullable
 * buffered object, and teams go to TeamDataAdapter as a list of buffered objects. toJson writes
 * the same eight fields in RESPONSE_NAMES order.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import adapters.EventStatusAdapter
import app.event.query.EventStatus
import app.event.query.PairingType

object EventJoinAdapter : Adapter<EventJoinV2> {
    /**
     * Positions here are the branch numbers in fromJson, so "requiredTeamSize" at index 5 fills
     * _requiredTeamSize.
     */
    val RESPONSE_NAMES = listOf(
        "id", "pairingType", "status", "isOnline", "createdBy", "requiredTeamSize", "eventFormat", "teams"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventJoinV2 {
        var _id: String? = null
        var _pairingType: PairingType? = null
        var _status: EventStatus? = null
        var _isOnline: Boolean? = null
        var _createdBy: String? = null
        var _requiredTeamSize: Int? = null
        var _eventFormat: EventJoinV2.EventFormat? = null
        var _teams: List<EventJoinV2.Team>? = null

        while (true) {
            // Any result other than 0 through 7 ends the loop, so reading stops there and the
            // locals keep whatever was filled so far.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _pairingType = adapters.PairingTypeAdapter.fromJson(reader, customScalarAdapters)
                2 -> _status = EventStatusAdapter.fromJson(reader, customScalarAdapters)
                3 -> _isOnline = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> _createdBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _requiredTeamSize = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object, which is what lets EventFormatAdapter2 call
                // rewind on it. nullable() turns a JSON null into a null eventFormat.
                6 -> _eventFormat = EventFormatAdapter2.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and decodes each element as one Team with
                // TeamDataAdapter.
                7 -> _teams = TeamDataAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The unwraps on id, pairingType, status, requiredTeamSize and teams throw
        // NullPointerException if that field never appeared. isOnline, createdBy and eventFormat
        // may stay null.
        return EventJoinV2(
            id = _id!!,
            pairingType = _pairingType!!,
            status = _status!!,
            isOnline = _isOnline,
            createdBy = _createdBy,
            requiredTeamSize = _requiredTeamSize!!,
            eventFormat = _eventFormat,
            teams = _teams!!
        )
    }

    /**
     * It writes only names and values, with no beginObject or endObject, so the caller must
     * already have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventJoinV2) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("pairingType")
        adapters.PairingTypeAdapter.toJson(writer, customScalarAdapters, value.pairingType)
        writer.name("status")
        EventStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("isOnline")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOnline)
        writer.name("createdBy")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdBy)
        writer.name("requiredTeamSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.requiredTeamSize)
        writer.name("eventFormat")
        // The wrappers match the ones used in fromJson, so a null eventFormat is written as JSON
        // null.
        EventFormatAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.eventFormat)
        writer.name("teams")
        TeamDataAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.teams)
    }
}
