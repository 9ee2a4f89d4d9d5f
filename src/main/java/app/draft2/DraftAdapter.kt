/*
 * Reads and writes the draft wrapper of a game state: its __typename plus a draft pod that
 * DraftPodAdapter parses from the same JSON object. Reading needs a rewindable reader, which
 * EventAdapter supplies through obj(true), because DraftPodAdapter starts again at the object's
 * first field.
 */
package app.draft2

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DraftAdapter : Adapter<GameState.Draft> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameState.Draft {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val draftPod = DraftPodAdapter.fromJson(reader, customScalarAdapters)
    // Throws NullPointerException when the object carried no __typename.
    return GameState.Draft(__typename!!, draftPod)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameState.Draft
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DraftPodAdapter.toJson(writer, customScalarAdapters, value.draftPod)
  }
}
