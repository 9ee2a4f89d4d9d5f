package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetRegisteredPlayersListQuery

/**
 * Decodes an event. id is required, the registeredPlayers list may be null, and each player goes
 * through RegisteredEventNodeAdapter.
 */
object RegisteredPlayersAdapter : b_2<GetRegisteredPlayersListQuery.Event2> {
  private val RESPONSE_NAMES = listOf("id", "registeredPlayers")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetRegisteredPlayersListQuery.Event2 {
    var id: String? = null
    var registeredPlayers: List<GetRegisteredPlayersListQuery.RegisteredPlayer>? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      // Keep the branch numbers in step with RESPONSE_NAMES order: 0 is id, 1 is
      // registeredPlayers.
      when (__typename) {
        0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
        1 -> registeredPlayers = d_2.b(d_2.a(d_2.c(RegisteredEventNodeAdapter, true))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id is checked, and a missing id throws NullPointerException.
    return GetRegisteredPlayersListQuery.Event2(
      id = id!!,
      registeredPlayers = registeredPlayers
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: GetRegisteredPlayersListQuery.Event2) {
    writer.i1("id")
    d_2.a.toJson(writer, customScalarAdapters, value.id)
    writer.i1("registeredPlayers")
    d_2.b(d_2.a(d_2.c(RegisteredEventNodeAdapter, true))).toJson(writer, customScalarAdapters, value.registeredPlayers)
  }
}
