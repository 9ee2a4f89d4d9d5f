/*
 * Parses the createNextRoundV2 object of CreateNextRoundV2Mutation in two passes. The loop takes
 * __typename, then after rewind GameStateV2HostAdapter reads the same object from its start.
 * CreateNextRoundV2Adapter reaches this adapter through obj(true).nullable(), and that buffering
 * lets rewind replay the fields. toJson writes __typename and then GameStateV2HostAdapter's fields
 * into one object.
 */
package app.graphql.adapter

import app.draft2.GameStateV2HostAdapter
import app.graphql.operations.CreateNextRoundV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RoundFieldsAdapter : Adapter<CreateNextRoundV2Mutation.CreateNextRoundV2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNextRoundV2Mutation.CreateNextRoundV2 {
    var typename: String? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Skipping the rewind would hand GameStateV2HostAdapter a reader that is already past the
    // fields read above.
    reader.rewind()
    val gameStateV2Host = GameStateV2HostAdapter.fromJson(reader, customScalarAdapters)

    return CreateNextRoundV2Mutation.CreateNextRoundV2(
      __typename = typename!!,
      gameStateV2Host = gameStateV2Host
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNextRoundV2Mutation.CreateNextRoundV2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    GameStateV2HostAdapter.toJson(writer, customScalarAdapters, value.gameStateV2Host)
  }
}
