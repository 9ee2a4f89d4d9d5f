package app.graphql.adapter

import app.graphql.fragment.EventFormatAdapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.operations.AdvancedEventSearchQuery

object EventTypenameAdapter2 : JsonAdapter<AdvancedEventSearchQuery.EventFormatRef> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * __typename is read first. The reader is then rewound so that EventFormatAdapter sees the full
   * object. The result pairs both values, and a missing __typename fails at typename!!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdvancedEventSearchQuery.EventFormatRef {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This rewind is what lets one JSON object be decoded twice.
    reader.rewind()
    val eventFormat = EventFormatAdapter.fromJson(reader, customScalarAdapters)
    return AdvancedEventSearchQuery.EventFormatRef(
      typename!!,
      eventFormat
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.EventFormatRef
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  /**
   * Emits __typename and then the event format fields into one shared object.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.EventFormatRef
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
    EventFormatAdapter.toJson(writer, customScalarAdapters, `value`.eventFormat)
  }
}
