package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetRegisteredPlayersListQuery

/**
 * Wraps the nullable event of GetRegisteredPlayersListQuery. RegisteredPlayersAdapter decodes and
 * encodes the event itself.
 */
object EventDataAdapter : b_2<GetRegisteredPlayersListQuery.Data2> {
  private val RESPONSE_NAMES = listOf("event")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetRegisteredPlayersListQuery.Data2 {
    var event: GetRegisteredPlayersListQuery.Event2? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      when (__typename) {
        0 -> event = d_2.b(d_2.d(RegisteredPlayersAdapter, false, 1, null)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here, so a response without event yields Data2 with event = null rather than
    // an exception.
    return GetRegisteredPlayersListQuery.Data2(
      event = event
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: GetRegisteredPlayersListQuery.Data2) {
    writer.i1("event")
    d_2.b(d_2.d(RegisteredPlayersAdapter, false, 1, null)).toJson(writer, customScalarAdapters, value.event)
  }
}
