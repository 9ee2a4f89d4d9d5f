package app.graphql.adapter

import app.graphql.operations.GetEventStandingsV2Query

/**
 * Serialize-only: fromJson always throws, and toJson writes eventId and round from the query.
 */
object RoundInputAdapter : A3.b_2<GetEventStandingsV2Query> {

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): GetEventStandingsV2Query {
      error("Input type used in output position")
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: GetEventStandingsV2Query) {
      writer.i1("eventId")
      A3.d_2.a.toJson(writer, customScalarAdapters, value.eventId)
      writer.i1("round")
      // round uses A3.d_2.b, unlike eventId which uses A3.d_2.a.
      A3.d_2.b.toJson(writer, customScalarAdapters, value.round)
    }
}
