/*
 * Parses one entry of registeredPlayers in two passes. The loop first pulls out __typename, then
 * the reader is rewound and RegistrationAdapter reads the same object again from its start.
 * RegisteredPlayersAdapter wraps this adapter with obj(true), which buffers the object, and that
 * buffering is what makes the rewind possible. Writing puts __typename first and then
 * RegistrationAdapter's output into the same object.
 */
package app.graphql.adapter

import app.draft2.RegistrationAdapter
import app.graphql.operations.GetRegisteredPlayersListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegisteredEventNodeAdapter : Adapter<GetRegisteredPlayersListQuery.RegisteredPlayer> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRegisteredPlayersListQuery.RegisteredPlayer {
    var typename: String? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without the rewind, RegistrationAdapter would start after the fields the loop has already
    // consumed.
    reader.rewind()
    val registration = RegistrationAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws when the entry had no __typename.
    return GetRegisteredPlayersListQuery.RegisteredPlayer(
      __typename = typename!!,
      registration = registration
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRegisteredPlayersListQuery.RegisteredPlayer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
  }
}
