package app.graphql.adapter

import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.operations.GetQueuesQuery

object QueuesAdapter : JsonAdapter<GetQueuesQuery.Data2> {
  private val RESPONSE_NAMES = listOf("queues")

  /**
   * queues is required, and a missing key throws at queues!!. Each element goes through
   * QueueTypenameAdapter, which rewinds the reader, hence the true flag. An empty array gives an
   * empty list.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetQueuesQuery.Data2 {
    var queues: List<GetQueuesQuery.Queue>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Elements are not wrapped in nullable, so a null entry inside the array is not accepted.
        0 -> queues =
            Adapters.list(Adapters.obj(app.graphql.adapter.QueueTypenameAdapter,
            true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetQueuesQuery.Data2(
      queues!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetQueuesQuery.Data2
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetQueuesQuery.Data2
  ) {
    writer.name("queues")
    Adapters.list(Adapters.obj(app.graphql.adapter.QueueTypenameAdapter,
        true)).toJson(writer, customScalarAdapters, `value`.queues)
  }
}
