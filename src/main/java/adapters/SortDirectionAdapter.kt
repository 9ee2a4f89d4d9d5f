package adapters

import A3.b_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.event.query.EventSearchSortDirection

object SortDirectionAdapter: b_2<EventSearchSortDirection> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventSearchSortDirection {
        // A null token fails at the !! with NullPointerException; otherwise the string goes to
        // safeValueOf.
        return EventSearchSortDirection.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventSearchSortDirection) {
        writer.T(value.rawValue)
    }
}
