/*
 * Converts DraftPod to and from JSON with Apollo's JsonReader and JsonWriter, and hands each
 * element of the pods array to PodAdapter wrapped as a list of buffered objects.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DraftPodAdapter : Adapter<DraftPod> {
  val RESPONSE_NAMES: List<String> = listOf("pods", "timerId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftPod {
    var pods: List<DraftPod.Pod>? = null
    var timerId: String? = null
    // selectName gives the index of the key in RESPONSE_NAMES, so 0 is pods and 1 is timerId, and
    // any other result ends the loop.
    while (true) when (reader.selectName(RESPONSE_NAMES)) {
      // obj(true) buffers each pod object, which is what lets PodAdapter rewind it.
      0 -> pods = PodAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
      1 -> timerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
    // pods!! throws when no pods key was read, while timerId may stay null.
    return DraftPod(
      pods = pods!!,
      timerId = timerId
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DraftPod) {
    writer.name("pods")
    PodAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.pods)

    writer.name("timerId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.timerId)
  }
}
