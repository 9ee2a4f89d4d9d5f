/*
 * Reads and writes one queue entry of GetQueuesQuery as a __typename string plus the value
 * QueueObjectAdapter decodes from the same JSON object. fromJson scans for __typename, rewinds,
 * and lets QueueObjectAdapter read the whole object; writeTo mirrors this with a single writer.
 */
package app.graphql.adapter

import app.draft2.QueueObjectAdapter
import app.graphql.operations.GetQueuesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object QueueTypenameAdapter : Adapter<GetQueuesQuery.Queue> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetQueuesQuery.Queue {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind relies on QueuesAdapter wrapping each list element in obj(true), which buffers
    // the object so that it can be read twice.
    reader.rewind()
    val queueObject = QueueObjectAdapter.fromJson(reader, customScalarAdapters)
    // typename is force-unwrapped, so an element without __typename throws NullPointerException.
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

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetQueuesQuery.Queue
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    // QueueObjectAdapter continues writing inside the object that already holds __typename.
    QueueObjectAdapter.toJson(writer, customScalarAdapters, `value`.queueObject)
  }
}
