/*
 * Parses the join query's event object by reading __typename first, then rewinding and passing the
 * same object to EventJoinAdapter to build eventJoinV2. Serialization writes __typename and then
 * lets EventJoinAdapter append its own fields without a new name.
 */
package app.graphql.adapter

import app.draft2.EventJoinAdapter
import app.graphql.operations.LoadEventJoinV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter : Adapter<LoadEventJoinV2Query.Event> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoadEventJoinV2Query.Event {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This needs a buffered reader, which EventHolderAdapter supplies through obj(true). Without
    // the rewind, EventJoinAdapter would start reading past __typename.
    reader.rewind()
    val eventJoinV2 = EventJoinAdapter.fromJson(reader, customScalarAdapters)
    // Throws if __typename was missing, but only after the fragment has already been parsed.
    return LoadEventJoinV2Query.Event(
        __typename = typename!!,
        eventJoinV2 = eventJoinV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoadEventJoinV2Query.Event) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    EventJoinAdapter.toJson(writer, customScalarAdapters, value.eventJoinV2)
  }

  private val RESPONSE_KEYS = listOf(
      "__typename"
  )
}
