/*
 * Parses a host object that carries its own __typename and an optional drops list alongside the
 * game-state fields. fromJson reads those two names, rewinds the reader and runs EventAdapter over
 * the same object to build the GameState, so the reader must support rewind. toJson writes
 * __typename and drops, then lets EventAdapter append the state fields into the same object.
 */
package app.draft2

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GameStateV2HostAdapter : Adapter<GameStateV2Host> {
  val RESPONSE_NAMES: List<String> = listOf("__typename", "drops")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameStateV2Host {
    var __typename: String? = null
    var drops: List<GameStateV2Host.Drop>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each drop is buffered by obj(true) so DropAdapter can rewind within it; a JSON null for
        // drops stays null.
        1 -> drops =
            DropAdapter.obj(true).list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val gameStateV2 = EventAdapter.fromJson(reader, customScalarAdapters)
    return GameStateV2Host(__typename!!, drops, gameStateV2)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameStateV2Host
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("drops")
    DropAdapter.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.drops)
    EventAdapter.toJson(writer, customScalarAdapters, value.gameStateV2)
  }
}
