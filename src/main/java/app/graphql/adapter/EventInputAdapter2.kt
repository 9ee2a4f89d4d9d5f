package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetRegisteredPlayersListQuery

/**
 * Write-only. It encodes eventId of GetRegisteredPlayersListQuery, and fromJson always throws
 * IllegalStateException.
 */
object EventInputAdapter2 : b_2<GetRegisteredPlayersListQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetRegisteredPlayersListQuery {
    // Input type used in output position
    error("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: GetRegisteredPlayersListQuery) {
    writer.i1("eventId")
    d_2.a.toJson(writer, customScalarAdapters, value.eventId)
  }
}
