package adapters

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.event.query.PodPairingTypeV2

object StatusAdapter: b_2<PodPairingTypeV2> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): PodPairingTypeV2 {
        return PodPairingTypeV2.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: PodPairingTypeV2) {
        // The wire form is rawValue, which fromJson hands back to safeValueOf.
        writer.T(value.rawValue)
    }
}
