/*
 * Reads and writes the startEventV2 object as a __typename string plus the value
 * GameStateV2HostAdapter decodes from the same JSON object. fromJson scans only for __typename,
 * rewinds, and lets GameStateV2HostAdapter read the whole object again. writeTo emits __typename
 * first and then lets GameStateV2HostAdapter continue on the same writer.
 */
package app.graphql.adapter

import app.draft2.GameStateV2HostAdapter
import app.graphql.operations.StartEventV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StartEventTypenameAdapter : Adapter<StartEventV2Mutation.StartEventV2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartEventV2Mutation.StartEventV2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This rewind works because StartEventAdapter hands in a buffered object via obj(true); the
    // second pass starts again at the first field.
    reader.rewind()
    val gameStateV2Host = GameStateV2HostAdapter.fromJson(reader, customScalarAdapters)
    // An object without __typename makes the force-unwrap throw NullPointerException.
    return StartEventV2Mutation.StartEventV2(
      typename!!,
      gameStateV2Host
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartEventV2Mutation.StartEventV2
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartEventV2Mutation.StartEventV2
  ) {
    writer.name("__typename")
    // The key is written as __typename although the value comes from the typename property.
    StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
    GameStateV2HostAdapter.toJson(writer, customScalarAdapters, `value`.gameStateV2Host)
  }
}
