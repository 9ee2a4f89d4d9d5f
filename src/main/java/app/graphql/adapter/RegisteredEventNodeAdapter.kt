package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.draft2.RegistrationAdapter
import app.graphql.operations.GetRegisteredPlayersListQuery

object RegisteredEventNodeAdapter : b_2<GetRegisteredPlayersListQuery.RegisteredPlayer> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Reads __typename, then lets RegistrationAdapter read the remaining fields from the same reader
   * into registration.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetRegisteredPlayersListQuery.RegisteredPlayer {
    var typename: String? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      when (__typename) {
        0 -> typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    @Suppress("NAME_SHADOWING")
    val typename = typename

    // Keep this step between the loop and RegistrationAdapter, since the nested adapter reads from
    // the reader after it.
    reader.k()
    val registration = RegistrationAdapter.fromJson(reader, customScalarAdapters)

    // Throws NullPointerException if no __typename was read.
    return GetRegisteredPlayersListQuery.RegisteredPlayer(
      typename = typename!!,
      registration = registration
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: GetRegisteredPlayersListQuery.RegisteredPlayer) {
    writer.i1("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.typename)

    RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
  }
}
