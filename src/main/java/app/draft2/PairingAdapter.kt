/*
 * Converts between an event's JSON object and EventHost, in both directions. fromJson walks the
 * object's keys with selectName against RESPONSE_NAMES, stores each matched value in its own
 * local, stops at the first index outside 0 to 6, and then builds EventHost. The nested
 * eventFormat and registeredPlayers values go to EventAdapter2 and RegistrationAdapter2, wrapped
 * in obj(true) so the nested object is buffered and their reader.rewind() calls can read it again.
 * toJson writes the same seven keys in RESPONSE_NAMES order.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import adapters.EventStatusAdapter
import adapters.PairingTypeAdapter
import app.event.query.EventStatus
import app.event.query.PairingType

object PairingAdapter : Adapter<EventHost> {
    /**
     * The position of each name is the index that selectName returns, so it picks the when branch
     * below; reordering or inserting a name shifts every branch after it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "pairingType",
        "status",
        "isOnline",
        "shortCode",
        "eventFormat",
        "registeredPlayers",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventHost {
        // Each local stays null until its key is seen, so keys can come in any order.
        var id: String? = null
        var pairingType: PairingType? = null
        var status: EventStatus? = null
        var isOnline: Boolean? = null
        var shortCode: String? = null
        var eventFormat: EventHost.EventFormat? = null
        var registeredPlayers: List<EventHost.RegisteredPlayer>? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> pairingType = PairingTypeAdapter.fromJson(reader, customScalarAdapters)
                2 -> status = EventStatusAdapter.fromJson(reader, customScalarAdapters)
                3 -> isOnline = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> shortCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets an explicit JSON null through as null instead of calling
                // EventAdapter2.
                5 -> eventFormat = EventAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // nullable() wraps the whole list, so the list may be null but every element goes
                // through RegistrationAdapter2.
                6 -> registeredPlayers = RegistrationAdapter2.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id, pairingType and status are asserted with !!; if one of those keys is missing
        // this throws NullPointerException, while the other four stay null.
        return EventHost(
            id = id!!,
            pairingType = pairingType!!,
            status = status!!,
            isOnline = isOnline,
            shortCode = shortCode,
            eventFormat = eventFormat,
            registeredPlayers = registeredPlayers
        )
    }

    /**
     * Every key is written, even when its value is null, because the nullable adapters write null
     * values themselves.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventHost) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("pairingType")
        PairingTypeAdapter.toJson(writer, customScalarAdapters, value.pairingType)
        writer.name("status")
        EventStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("isOnline")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOnline)
        writer.name("shortCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortCode)
        writer.name("eventFormat")
        EventAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.eventFormat)
        writer.name("registeredPlayers")
        RegistrationAdapter2.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.registeredPlayers)
    }
}
