/*
 * Reads and writes one element of a game state's rounds list, pairing the element's __typename
 * with a round that RoundResponseAdapter parses from the same object.
 */
package app.draft2

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RoundAdapter : Adapter<GameState.Round> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameState.Round {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without this rewind, RoundResponseAdapter would start where the __typename scan stopped
    // instead of at the object's first field.
    reader.rewind()
    val roundsV2 = RoundResponseAdapter.fromJson(reader, customScalarAdapters)
    return GameState.Round(__typename!!, roundsV2)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameState.Round
  ) {
    // __typename is written before the round's own fields, both inside the one object the caller
    // opened.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoundResponseAdapter.toJson(writer, customScalarAdapters, value.roundsV2)
  }
}
