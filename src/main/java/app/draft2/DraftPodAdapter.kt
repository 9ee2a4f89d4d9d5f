package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object DraftPodAdapter : b_2<DraftPod> {
  /**
   * Index 0 feeds pods and index 1 feeds timerId, so keep this order aligned with the branches
   * below.
   */
  val RESPONSE_NAMES: List<String> = listOf("pods", "timerId")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): DraftPod {
    var pods: List<DraftPod.Pod>? = null
    var timerId: String? = null
    while (true) when (reader.Y0(RESPONSE_NAMES)) {
      0 -> pods = d_2.a(d_2.c(PodAdapter, true)).fromJson(reader, customScalarAdapters)
      1 -> timerId = d_2.i.fromJson(reader, customScalarAdapters)
      else -> break
    }
    // A missing pods makes !! throw NullPointerException, while timerId may stay null.
    return DraftPod(
      pods = pods!!,
      timerId = timerId
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: DraftPod) {
    writer.i1("pods")
    d_2.a(d_2.c(PodAdapter, true)).b(writer, customScalarAdapters, value.pods)

    writer.i1("timerId")
    d_2.i.toJson(writer, customScalarAdapters, value.timerId)
  }
}
