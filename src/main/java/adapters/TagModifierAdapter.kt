package adapters

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.event.query.BooleanModifier

object TagModifierAdapter: b_2<BooleanModifier> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): BooleanModifier {
        // A JSON null makes the !! throw NullPointerException before safeValueOf runs.
        return BooleanModifier.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: BooleanModifier) {
        writer.T(value.rawValue)
    }
}
