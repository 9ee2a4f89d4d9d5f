package app.draft2

import json.Adapters
import json.CustomScalarAdapters
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter

object DeckConstructionAdapter : JsonAdapter<GameState.DeckConstruction> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameState.DeckConstruction {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinds so DeckConstructionAdapter2 parses the whole object, fields already read included.
    reader.rewind()
    val deckConstruction = DeckConstructionAdapter2.fromJson(reader, customScalarAdapters)
    // __typename is required; a missing one throws NullPointerException.
    return GameState.DeckConstruction(__typename!!, deckConstruction)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameState.DeckConstruction
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes into the object the caller opened, after __typename.
    DeckConstructionAdapter2.toJson(writer, customScalarAdapters, value.deckConstruction)
  }
}
