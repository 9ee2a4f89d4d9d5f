/*
 * Decodes and encodes the data of GetQueuesQuery, whose single field queues is a list of queue
 * objects, each handled by QueueTypenameAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.GetQueuesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object QueuesAdapter : Adapter<GetQueuesQuery.Data> {
  private val RESPONSE_NAMES = listOf("queues")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetQueuesQuery.Data {
    var queues: List<GetQueuesQuery.Queue>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each element is wrapped by obj(true), which buffers it so QueueTypenameAdapter can
        // rewind after reading __typename; list() then reads the JSON array element by element.
        0 -> queues =
            app.graphql.adapter.QueueTypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // queues is required, so a missing key throws NullPointerException, while an empty array gives
    // an empty list.
    return GetQueuesQuery.Data(
      queues!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetQueuesQuery.Data
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetQueuesQuery.Data
  ) {
    writer.name("queues")
    // Writing uses the same obj(true).list() chain, so each queue becomes its own object inside
    // the array.
    app.graphql.adapter.QueueTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, `value`.queues)
  }
}
