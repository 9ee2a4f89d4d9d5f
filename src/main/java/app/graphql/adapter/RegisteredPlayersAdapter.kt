/*
 * Converts the event object of GetRegisteredPlayersListQuery: a required id and a nullable list of
 * registered players. Each list element is parsed by RegisteredEventNodeAdapter. obj(true) buffers
 * each element so that adapter can rewind, list() walks the JSON array, and nullable() allows the
 * whole list to be null.
 */
package app.graphql.adapter

import app.graphql.operations.GetRegisteredPlayersListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RegisteredPlayersAdapter : Adapter<GetRegisteredPlayersListQuery.Event> {
  private val RESPONSE_NAMES = listOf("id", "registeredPlayers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRegisteredPlayersListQuery.Event {
    var id: String? = null
    var registeredPlayers: List<GetRegisteredPlayersListQuery.RegisteredPlayer>? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // The wrappers read from the inside out: nullable() covers the whole list, list() covers
        // each array item, and obj(true) covers each item's object; the items themselves are not
        // wrapped in nullable().
        1 -> registeredPlayers = RegisteredEventNodeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id throws at id!!, while a missing registeredPlayers simply stays null.
    return GetRegisteredPlayersListQuery.Event(
      id = id!!,
      registeredPlayers = registeredPlayers
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRegisteredPlayersListQuery.Event) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("registeredPlayers")
    RegisteredEventNodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.registeredPlayers)
  }
}
