package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.draft2.GameStateV2HostAdapter
import app.graphql.operations.SubmitResultsAndCertifyRoundV2Mutation

/**
 * Handles the SubmitResultsAndCertifyRoundV2 result. Only __typename is read by name; the
 * remaining fields go to GameStateV2HostAdapter.
 */
object ResultItemAdapter : b_2<SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2> {
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2 {
        var typename: String? = null
        while (true) {
            // The loop ends as soon as Y0 returns anything but 0, so "__typename" is the only
            // field captured here.
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // k() runs after the typename loop and before GameStateV2HostAdapter reads from the same
        // reader. Keep this order.
        reader.k()
        val gameStateV2Host = GameStateV2HostAdapter.fromJson(reader, customScalarAdapters)

        // This check runs only after the nested read, so a missing __typename fails after
        // GameStateV2HostAdapter has parsed.
        check(typename != null)
        return SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2(
            typename = typename,
            gameStateV2Host = gameStateV2Host
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: SubmitResultsAndCertifyRoundV2Mutation.SubmitResultsAndCertifyRoundV2
    ) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.typename)
        GameStateV2HostAdapter.toJson(writer, customScalarAdapters, value.gameStateV2Host)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
