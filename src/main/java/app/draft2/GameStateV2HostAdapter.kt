package app.draft2

import json.Adapters
import json.CustomScalarAdapters
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter

object GameStateV2HostAdapter : JsonAdapter<GameStateV2Host> {
  /**
   * Indices here match the when branches below; reordering the list remaps fields.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "drops")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameStateV2Host {
    var __typename: String? = null
    var drops: List<GameStateV2Host.Drop>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> drops =
            Adapters.nullable(Adapters.list(Adapters.obj(DropAdapter, true))).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // EventAdapter then reads this same object again, picking eventId and the other GameState
    // fields.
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
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("drops")
    Adapters.nullable(Adapters.list(Adapters.obj(DropAdapter, true))).toJson(writer,
        customScalarAdapters, value.drops)
    // GameState fields are written into this same object, not under a nested name.
    EventAdapter.toJson(writer, customScalarAdapters, value.gameStateV2)
  }
}
