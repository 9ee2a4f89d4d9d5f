package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object PodAdapter : b_2<DraftPod.Pod> {
  /**
   * Only __typename is named here, and the remaining pod fields are read afterwards by
   * PodV2Adapter.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): DraftPod.Pod {
    var __typename: String? = null
    while (true) when (reader.Y0(RESPONSE_NAMES)) {
      0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
      else -> break
    }
    // go back to the start of the object so the pod fields can be read from it
    reader.k()
    // PodV2 is built from the same object as __typename, not from a nested key.
    val podV2 = PodV2Adapter.fromJson(reader, customScalarAdapters)
    return DraftPod.Pod(
			__typename = __typename!!,
      podV2 = podV2
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: DraftPod.Pod) {
    writer.i1("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // No key is written for podV2, so its fields sit beside __typename, matching how fromJson
    // reads them.
    PodV2Adapter.toJson(writer, customScalarAdapters, value.podV2)
  }
}
