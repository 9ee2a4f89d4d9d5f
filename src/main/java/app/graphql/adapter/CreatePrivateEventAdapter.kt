package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.CreatePrivateEventMutation

/**
 * Top-level data for CreatePrivateEventMutation. The result is optional and, when present, is
 * decoded by PrivateEventIdAdapter.
 */
object CreatePrivateEventAdapter : b_2<CreatePrivateEventMutation.CreatePrivateEventData> {
  private val RESPONSE_NAMES = listOf("createPrivateEvent")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): CreatePrivateEventMutation.CreatePrivateEventData {
    var createPrivateEvent: CreatePrivateEventMutation.CreatePrivateEventResult? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      when (__typename) {
        0 -> createPrivateEvent = d_2.b(d_2.d(PrivateEventIdAdapter, false, 1, null)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here, so a missing createPrivateEvent gives null. A present result without id
    // still throws inside PrivateEventIdAdapter.
    return CreatePrivateEventMutation.CreatePrivateEventData(
      createPrivateEvent = createPrivateEvent
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: CreatePrivateEventMutation.CreatePrivateEventData) {
    writer.i1("createPrivateEvent")
    d_2.b(d_2.d(PrivateEventIdAdapter, false, 1, null)).toJson(writer, customScalarAdapters, value.createPrivateEvent)
  }
}
