/*
 * Reads and writes a deck-construction wrapper that pairs the object's __typename with fields
 * DeckConstructionAdapter2 parses from the same JSON object. fromJson reads __typename first,
 * rewinds, then hands the whole object to DeckConstructionAdapter2; toJson writes __typename and
 * lets DeckConstructionAdapter2 add its fields into the object the caller has already opened.
 */
package app.draft2

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeckConstructionAdapter : Adapter<GameState.DeckConstruction> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameState.DeckConstruction {
    var __typename: String? = null
    while (true) {
      // selectName yields 0 for __typename; any other result ends the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val deckConstruction = DeckConstructionAdapter2.fromJson(reader, customScalarAdapters)
    return GameState.DeckConstruction(__typename!!, deckConstruction)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameState.DeckConstruction
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DeckConstructionAdapter2.toJson(writer, customScalarAdapters, value.deckConstruction)
  }
}
