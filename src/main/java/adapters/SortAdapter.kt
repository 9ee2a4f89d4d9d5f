package adapters

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.event.query.EventSearchSortField

object SortAdapter: b_2<EventSearchSortField> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventSearchSortField {
        return EventSearchSortField.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventSearchSortField) {
        // Sends rawValue as a plain string, the form fromJson expects to read back.
        writer.T(value.rawValue)
    }
}
