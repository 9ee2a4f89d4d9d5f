package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.draft2.GameStateV2HostAdapter
import app.graphql.operations.CreateNextRoundV2Mutation

object RoundFieldsAdapter : b_2<CreateNextRoundV2Mutation.CreateNextRoundResult> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Reads __typename first, then hands the same reader to GameStateV2HostAdapter for the remaining
   * fields.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): CreateNextRoundV2Mutation.CreateNextRoundResult {
    var typename: String? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      // Any branch other than 0 ends the loop.
      when (__typename) {
        0 -> typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    @Suppress("NAME_SHADOWING")
    val typename = typename

    reader.k()
    val gameStateV2Host = GameStateV2HostAdapter.fromJson(reader, customScalarAdapters)

    // Throws NullPointerException when no __typename was read.
    return CreateNextRoundV2Mutation.CreateNextRoundResult(
      typename = typename!!,
      gameStateV2Host = gameStateV2Host
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: CreateNextRoundV2Mutation.CreateNextRoundResult) {
    writer.i1("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.typename)

    // Mirrors the read order: __typename, then the host fields.
    GameStateV2HostAdapter.toJson(writer, customScalarAdapters, value.gameStateV2Host)
  }
}
