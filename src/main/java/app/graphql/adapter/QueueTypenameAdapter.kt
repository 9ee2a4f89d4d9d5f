package app.graphql.adapter

import app.draft2.QueueObjectAdapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.operations.GetQueuesQuery

object QueueTypenameAdapter : JsonAdapter<GetQueuesQuery.Queue> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Reads __typename, then rewinds so that QueueObjectAdapter decodes the same object in full. A
   * missing __typename throws at typename!!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetQueuesQuery.Queue {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the rewind, QueueObjectAdapter would miss the fields already read.
    reader.rewind()
    val queueObject = QueueObjectAdapter.fromJson(reader, customScalarAdapters)
    return GetQueuesQuery.Queue(
      typename!!,
      queueObject
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetQueuesQuery.Queue
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  /**
   * Writes __typename and then the queue fields, all inside one object.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetQueuesQuery.Queue
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
    QueueObjectAdapter.toJson(writer, customScalarAdapters, `value`.queueObject)
  }
}
