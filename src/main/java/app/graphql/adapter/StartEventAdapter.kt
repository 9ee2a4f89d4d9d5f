package app.graphql.adapter

import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.operations.StartEventV2Mutation

object StartEventAdapter : JsonAdapter<StartEventV2Mutation.Data2> {
  private val RESPONSE_NAMES = listOf("startEventV2")

  /**
   * startEventV2 is nullable. A JSON null and a missing key both produce Data2(null) with no
   * error, because there is no !! here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartEventV2Mutation.Data2 {
    var startEventV2: StartEventV2Mutation.StartEventV2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            startEventV2 =
            Adapters.nullable(Adapters.obj(app.graphql.adapter.StartEventTypenameAdapter,
            true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StartEventV2Mutation.Data2(
      startEventV2
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartEventV2Mutation.Data2
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartEventV2Mutation.Data2
  ) {
    writer.name("startEventV2")
    Adapters.nullable(Adapters.obj(app.graphql.adapter.StartEventTypenameAdapter,
        true)).toJson(writer, customScalarAdapters, `value`.startEventV2)
  }
}
