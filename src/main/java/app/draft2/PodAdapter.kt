/*
 * Reads and writes a pod whose typename and pod fields sit in one JSON object. fromJson takes
 * __typename, rewinds, and then lets PodV2Adapter read that same object, and toJson writes both
 * into one object.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PodAdapter : Adapter<DraftPod.Pod> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftPod.Pod {
    var __typename: String? = null
    // Only __typename is matched here, and any other result from selectName leaves the loop.
    while (true) when (reader.selectName(RESPONSE_NAMES)) {
      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
    // go back to the start of the object so the pod fields can be read from it
    reader.rewind()
    val podV2 = PodV2Adapter.fromJson(reader, customScalarAdapters)
    return DraftPod.Pod(
			__typename = __typename!!,
      podV2 = podV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DraftPod.Pod) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written first, so PodV2Adapter's fields land beside __typename in the same object
    // rather than nested under a key.
    PodV2Adapter.toJson(writer, customScalarAdapters, value.podV2)
  }
}
