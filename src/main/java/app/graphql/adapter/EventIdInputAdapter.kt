package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetEventTitleQuery

/**
 * Writes only the query's eventId variable, and fromJson always throws IllegalStateException.
 */
object EventIdInputAdapter : b_2<GetEventTitleQuery> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetEventTitleQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: GetEventTitleQuery) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
    }
}
