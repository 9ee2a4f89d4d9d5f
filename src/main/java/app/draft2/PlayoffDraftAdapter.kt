/*
 * Reads and writes the playoff draft wrapper of a game state, pairing its __typename with a draft
 * pod that DraftPodAdapter parses from the same object. It mirrors the regular draft wrapper, so
 * both draft kinds share one pod parser.
 */
package app.draft2

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayoffDraftAdapter : Adapter<GameState.PlayoffDraft> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameState.PlayoffDraft {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding lets DraftPodAdapter start from the object's first field rather than where the
    // __typename scan stopped.
    reader.rewind()
    val draftPod = DraftPodAdapter.fromJson(reader, customScalarAdapters)
    return GameState.PlayoffDraft(__typename!!, draftPod)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameState.PlayoffDraft
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DraftPodAdapter.toJson(writer, customScalarAdapters, value.draftPod)
  }
}
