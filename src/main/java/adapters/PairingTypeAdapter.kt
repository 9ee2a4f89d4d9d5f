package adapters

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.event.query.PairingType

object PairingTypeAdapter: b_2<PairingType> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): PairingType {
        return PairingType.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: PairingType) {
        // Writes the enum's rawValue string, matching what fromJson passes to safeValueOf.
        writer.T(value.rawValue)
    }
}
