/*
 * Handles the data payload of GetRegisteredPlayersListQuery. The nullable event field goes through
 * RegisteredPlayersAdapter, which makes this the top of the chain RegisteredPlayersAdapter,
 * RegisteredEventNodeAdapter, RegistrationAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.GetRegisteredPlayersListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventDataAdapter : Adapter<GetRegisteredPlayersListQuery.Data> {
  private val RESPONSE_NAMES = listOf("event")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRegisteredPlayersListQuery.Data {
    var event: GetRegisteredPlayersListQuery.Event? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        // A null or absent event leaves event null, and Data is built without a !! check, unlike
        // the required fields in the nested adapters.
        0 -> event = RegisteredPlayersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetRegisteredPlayersListQuery.Data(
      event = event
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRegisteredPlayersListQuery.Data) {
    writer.name("event")
    RegisteredPlayersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.event)
  }
}
