package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.CreateNextRoundV2Mutation

/**
 * Top-level data for CreateNextRoundV2Mutation. The result may be null, and RoundFieldsAdapter
 * handles its contents.
 */
object CreateNextRoundV2Adapter : b_2<CreateNextRoundV2Mutation.CreateNextRoundData> {
  private val RESPONSE_NAMES = listOf("createNextRoundV2")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): CreateNextRoundV2Mutation.CreateNextRoundData {
    var createNextRoundV2: CreateNextRoundV2Mutation.CreateNextRoundResult? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      when (__typename) {
        0 -> createNextRoundV2 = d_2.b(d_2.c(RoundFieldsAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Unlike __typename inside the result, createNextRoundV2 itself is optional, so a missing key
    // gives null, not an exception.
    return CreateNextRoundV2Mutation.CreateNextRoundData(
      createNextRoundV2 = createNextRoundV2
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: CreateNextRoundV2Mutation.CreateNextRoundData) {
    writer.i1("createNextRoundV2")
    d_2.b(d_2.c(RoundFieldsAdapter, true)).toJson(writer, customScalarAdapters, value.createNextRoundV2)
  }
}
