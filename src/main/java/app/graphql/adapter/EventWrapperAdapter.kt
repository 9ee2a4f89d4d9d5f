/*
 * Maps the host query's top-level data: a single nullable event field, decoded and encoded with
 * EventTypenameAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.LoadEventHostV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventWrapperAdapter : Adapter<LoadEventHostV2Query.Data> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoadEventHostV2Query.Data {
    var event: LoadEventHostV2Query.Event? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The buffered obj(true) wrapper lets EventTypenameAdapter rewind, and nullable() passes a
        // JSON null through as a null event instead of failing.
        0 -> event = EventTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the event key is missing, event stays null and Data is still built without error.
    return LoadEventHostV2Query.Data(
        event = event
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoadEventHostV2Query.Data) {
    writer.name("event")
    EventTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.event)
  }

  private val RESPONSE_KEYS = listOf(
      "event"
  )
}
