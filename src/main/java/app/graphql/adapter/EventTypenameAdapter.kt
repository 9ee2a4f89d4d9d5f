/*
 * Parses the host query's event object by reading __typename, rewinding to the object's start, and
 * letting PairingAdapter decode the same fields into eventHostV2. Serializing writes __typename,
 * then lets PairingAdapter append its fields to the same open object.
 */
package app.graphql.adapter

import app.draft2.PairingAdapter
import app.graphql.operations.LoadEventHostV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventTypenameAdapter : Adapter<LoadEventHostV2Query.Event> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoadEventHostV2Query.Event {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind works only because EventWrapperAdapter passes this adapter through obj(true),
    // which buffers the object.
    reader.rewind()
    val eventHostV2 = PairingAdapter.fromJson(reader, customScalarAdapters)
    return LoadEventHostV2Query.Event(
        __typename = typename!!,
        eventHostV2 = eventHostV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoadEventHostV2Query.Event) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name precedes this call, so the fragment's fields land beside __typename rather than
    // under a key of their own.
    PairingAdapter.toJson(writer, customScalarAdapters, value.eventHostV2)
  }

  private val RESPONSE_KEYS = listOf(
      "__typename"
  )
}
