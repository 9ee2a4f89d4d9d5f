package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import adapters.EventStatusAdapter
import adapters.PairingTypeAdapter
import app.event.query.EventStatus
import app.event.query.PairingType

object PairingAdapter : b_2<EventHost> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "pairingType",
        "status",
        "isOnline",
        "shortCode",
        "eventFormat",
        "registeredPlayers",
    )

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventHost {
        var id: String? = null
        var pairingType: PairingType? = null
        var status: EventStatus? = null
        var isOnline: Boolean? = null
        var shortCode: String? = null
        var eventFormat: EventHost.EventFormat? = null
        var registeredPlayers: List<EventHost.RegisteredPlayer>? = null
        while(true) {
            when(reader.Y0(RESPONSE_NAMES)) {
                0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> pairingType = PairingTypeAdapter.fromJson(reader, customScalarAdapters)
                2 -> status = EventStatusAdapter.fromJson(reader, customScalarAdapters)
                3 -> isOnline = d_2.l.fromJson(reader, customScalarAdapters)
                4 -> shortCode = d_2.i.fromJson(reader, customScalarAdapters)
                // eventFormat and registeredPlayers go through wrapped adapters. toJson builds the
                // same wrapping, and the two places must stay in step.
                5 -> eventFormat = d_2.b(d_2.c(EventAdapter2, true)).fromJson(reader, customScalarAdapters)
                6 -> registeredPlayers = d_2.b(d_2.a(d_2.c(RegistrationAdapter2, true))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id, pairingType and status are forced with !!, so a response without any of them
        // throws NullPointerException. The other four stay null when absent.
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
     * Writes all seven keys in RESPONSE_NAMES order, including the four that may be null.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventHost) {
        writer.i1("id")
        d_2.a.toJson(writer, customScalarAdapters, value.id)
        writer.i1("pairingType")
        PairingTypeAdapter.write(writer, customScalarAdapters, value.pairingType)
        writer.i1("status")
        EventStatusAdapter.write(writer, customScalarAdapters, value.status)
        writer.i1("isOnline")
        d_2.l.toJson(writer, customScalarAdapters, value.isOnline)
        writer.i1("shortCode")
        d_2.i.toJson(writer, customScalarAdapters, value.shortCode)
        writer.i1("eventFormat")
        d_2.b(d_2.c(EventAdapter2, true)).toJson(writer, customScalarAdapters, value.eventFormat)
        writer.i1("registeredPlayers")
        d_2.b(d_2.a(d_2.c(RegistrationAdapter2, true))).toJson(writer, customScalarAdapters, value.registeredPlayers)
    }
}
