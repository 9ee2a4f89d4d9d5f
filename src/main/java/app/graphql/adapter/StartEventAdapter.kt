/*
 * Decodes and encodes the data returned by StartEventV2Mutation, whose single field startEventV2
 * is an optional object handled by StartEventTypenameAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.StartEventV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StartEventAdapter : Adapter<StartEventV2Mutation.Data> {
  private val RESPONSE_NAMES = listOf("startEventV2")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartEventV2Mutation.Data {
    // startEventV2 is not force-unwrapped, so both a JSON null and an absent key yield Data with a
    // null startEventV2.
    var startEventV2: StartEventV2Mutation.StartEventV2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            startEventV2 =
            app.graphql.adapter.StartEventTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StartEventV2Mutation.Data(
      startEventV2
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartEventV2Mutation.Data
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartEventV2Mutation.Data
  ) {
    writer.name("startEventV2")
    // The key is always written, and nullable() writes a JSON null when startEventV2 is null.
    app.graphql.adapter.StartEventTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, `value`.startEventV2)
  }
}
