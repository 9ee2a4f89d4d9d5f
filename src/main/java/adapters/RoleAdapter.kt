package adapters

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.event.query.PlayerStatus

object RoleAdapter: b_2<PlayerStatus> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): PlayerStatus {
        // A null token throws NullPointerException here rather than reaching safeValueOf.
        return PlayerStatus.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: PlayerStatus) {
        writer.T(value.rawValue)
    }
}
