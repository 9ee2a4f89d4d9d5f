package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.CreatePrivateEventMutation

/**
 * Result of CreatePrivateEventMutation, holding only its id.
 */
object PrivateEventIdAdapter : b_2<CreatePrivateEventMutation.CreatePrivateEventResult> {
  private val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): CreatePrivateEventMutation.CreatePrivateEventResult {
    var id: String? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      when (__typename) {
        0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    @Suppress("NAME_SHADOWING")
    val id = id

    // id is required. If the loop ends without reading it, the !! throws NullPointerException.
    return CreatePrivateEventMutation.CreatePrivateEventResult(
      id = id!!
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: CreatePrivateEventMutation.CreatePrivateEventResult) {
    writer.i1("id")
    d_2.a.toJson(writer, customScalarAdapters, value.id)
  }
}
