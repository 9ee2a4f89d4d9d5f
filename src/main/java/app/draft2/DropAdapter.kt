/*
 * Reads and writes one entry of a host's drop list, combining the entry's __typename with the
 * value TeamRoundAdapter parses from the same object. Both directions handle only the object's
 * fields; opening and closing the object is left to the obj wrapper that GameStateV2HostAdapter
 * applies to each list element.
 */
package app.draft2

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DropAdapter : Adapter<GameStateV2Host.Drop> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameStateV2Host.Drop {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinds so TeamRoundAdapter reads this same object from its start; callers pass true to
    // obj() for this adapter.
    reader.rewind()
    val dropV2 = TeamRoundAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw before the Drop is built.
    return GameStateV2Host.Drop(__typename!!, dropV2)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameStateV2Host.Drop
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TeamRoundAdapter.toJson(writer, customScalarAdapters, value.dropV2)
  }
}
