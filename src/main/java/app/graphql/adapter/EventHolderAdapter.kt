/*
 * Maps the top-level data of the join query. Its only field, event, is either null or an object
 * decoded by TypenameFragmentAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.LoadEventJoinV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventHolderAdapter : Adapter<LoadEventJoinV2Query.Data> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoadEventJoinV2Query.Data {
    var event: LoadEventJoinV2Query.Event? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // nullable() turns a JSON null into a null event. obj(true) buffers a non-null object so
        // the inner adapter can rewind over it.
        0 -> event = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoadEventJoinV2Query.Data(
        event = event
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoadEventJoinV2Query.Data) {
    // Writing uses the same wrapped adapter, so a null event is written as JSON null under the
    // event key.
    writer.name("event")
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.event)
  }

  private val RESPONSE_KEYS = listOf(
      "event"
  )
}
