package app.graphql.adapter

import app.graphql.operations.GetEventStatusQuery

/**
 * Serialize-only: fromJson always throws, and toJson writes only eventId.
 */
object EventInputAdapter : A3.b_2<GetEventStatusQuery> {

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): GetEventStatusQuery {
      error("Input type used in output position")
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: GetEventStatusQuery) {
      writer.i1("eventId")
      A3.d_2.a.toJson(writer, customScalarAdapters, value.eventId)
    }
}
