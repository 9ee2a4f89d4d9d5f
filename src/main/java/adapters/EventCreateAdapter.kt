package adapters

import A3.b_2
import A3.d_2
import A3.k_2
import A3.y_2
import E3.f_2
import E3.g_2
import app.event.query.CreatePrivateEventInput

/**
 * CreatePrivateEventInput Input
 */

object EventCreateAdapter: b_2<CreatePrivateEventInput> {
    /**
     * This type is never read back; this always throws.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): CreatePrivateEventInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * title, pairingType and gamesToWin are always written. description, eventFormatId and
     * scheduledStartDateTime appear only when they are y_2.c_2 values.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: CreatePrivateEventInput) {
        writer.i1("title")
        d_2.a.toJson(writer, customScalarAdapters, value.title)
        if (value.description is y_2.c_2) {
            writer.i1("description")
            d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.description)
        }
        if (value.eventFormatId is y_2.c_2) {
            writer.i1("eventFormatId")
            d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.eventFormatId)
        }
        writer.i1("pairingType")
        // pairingType goes through PairingTypeAdapter, so it is sent as the enum's rawValue
        // string.
        PairingTypeAdapter.toJson(writer, customScalarAdapters, value.pairingType)
        writer.i1("gamesToWin")
        d_2.b.toJson(writer, customScalarAdapters, value.gamesToWin)
        if (value.scheduledStartDateTime is y_2.c_2) {
            writer.i1("scheduledStartDateTime")
            d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.scheduledStartDateTime)
        }
    }
}
