package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetTimerQuery

/**
 * This adapter only writes. fromJson always throws, and toJson emits the single "id" field.
 */
object IdInputAdapter : b_2<GetTimerQuery> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetTimerQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: GetTimerQuery) {
        writer.i1("id")
        d_2.a.toJson(writer, customScalarAdapters, value.id)
    }
}
