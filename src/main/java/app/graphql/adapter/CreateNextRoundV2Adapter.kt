/*
 * Converts the data payload of CreateNextRoundV2Mutation to and from JSON. Its single field
 * createNextRoundV2 may be null and is passed to RoundFieldsAdapter, which obj(true) buffers so
 * that adapter can rewind over the object.
 */
package app.graphql.adapter

import app.graphql.operations.CreateNextRoundV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateNextRoundV2Adapter : Adapter<CreateNextRoundV2Mutation.Data> {
  private val RESPONSE_NAMES = listOf("createNextRoundV2")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNextRoundV2Mutation.Data {
    var createNextRoundV2: CreateNextRoundV2Mutation.CreateNextRoundV2? = null
    // The loop runs until selectName returns anything but 0; the variable named __typename holds
    // that index.
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        // nullable() turns a JSON null into null, and an absent field leaves the variable null, so
        // neither case throws when Data is built.
        0 -> createNextRoundV2 = RoundFieldsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateNextRoundV2Mutation.Data(
      createNextRoundV2 = createNextRoundV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNextRoundV2Mutation.Data) {
    writer.name("createNextRoundV2")
    RoundFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.createNextRoundV2)
  }
}
