/*
 * Reads and writes the registerGuestPlayer object of RegisterAnonymousPlayerMutation. It takes
 * __typename itself and passes the same object to RegisterPlayersAdapter for the fragment's
 * fields. Reading needs a reader that can rewind, such as the buffered reader that obj(true)
 * supplies. toJson writes __typename and the fragment's fields into one flat object.
 */
package app.graphql.adapter

import app.draft2.RegisterPlayers
import app.draft2.RegisterPlayersAdapter
import app.graphql.operations.RegisterAnonymousPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object EventNameNodeAdapter : Adapter<RegisterAnonymousPlayerMutation.RegisterGuestPlayer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAnonymousPlayerMutation.RegisterGuestPlayer {
    var __typename: String? = null
    var registerPlayers: RegisterPlayers? = null
    // Only __typename is listed, so the loop skips every other key and leaves those keys to the
    // fragment.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // The fragment reads its fields from the same object again.
    reader.rewind()
    registerPlayers = RegisterPlayersAdapter.fromJson(reader, customScalarAdapters)

    // __typename!! throws if the key was absent. registerPlayers is whatever the fragment adapter
    // returned.
    return RegisterAnonymousPlayerMutation.RegisterGuestPlayer(
      typename = __typename!!,
      registerPlayers = registerPlayers
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAnonymousPlayerMutation.RegisterGuestPlayer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Has no writer.name before it, so the fragment's fields land in the same JSON object as
    // __typename.
    RegisterPlayersAdapter.toJson(writer, customScalarAdapters, value.registerPlayers)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
