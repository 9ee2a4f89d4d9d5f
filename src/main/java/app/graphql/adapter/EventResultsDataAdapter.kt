package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import adapters.MatchResultAdapter
import app.graphql.operations.SubmitResultsAndCertifyRoundV2Mutation

/**
 * This adapter only writes, and fromJson always throws.
 */
object EventResultsDataAdapter : b_2<SubmitResultsAndCertifyRoundV2Mutation> {
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): SubmitResultsAndCertifyRoundV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: SubmitResultsAndCertifyRoundV2Mutation
    ) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        writer.i1("results")
        // results goes through MatchResultAdapter wrapped by d_2.d and d_2.a, unlike eventId,
        // which uses d_2.a directly.
        d_2.a(d_2.d(MatchResultAdapter, false, 1, null)).b(writer, customScalarAdapters, value.results)
    }
}
