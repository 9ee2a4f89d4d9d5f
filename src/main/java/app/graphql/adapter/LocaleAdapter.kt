package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetEventTypesQuery

/**
 * Writes only the locale variable of the event types query, and reading it always throws
 * IllegalStateException.
 */
object LocaleAdapter : b_2<GetEventTypesQuery> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetEventTypesQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: GetEventTypesQuery) {
        writer.i1("locale")
        d_2.a.toJson(writer, customScalarAdapters, value.locale)
    }
}
