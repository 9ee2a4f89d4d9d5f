package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetQueuesQuery

/**
 * Writes only eventId from GetQueuesQuery. Reading it back always throws IllegalStateException
 * from error().
 */
object EventIdInputAdapter3 : b_2<GetQueuesQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetQueuesQuery {
    // Input type used in output position
    error("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: GetQueuesQuery) {
    writer.i1("eventId")
    d_2.a.toJson(writer, customScalarAdapters, value.eventId)
  }
}
