package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import adapters.MatchResultAdapter
import app.graphql.operations.RecordMatchResultV2Mutation

/**
 * Writes the mutation variables eventId and results, and fromJson always throws
 * IllegalStateException.
 */
object EventResultsAdapter : b_2<RecordMatchResultV2Mutation> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): RecordMatchResultV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: RecordMatchResultV2Mutation) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        writer.i1("results")
        // Each entry in results is written through MatchResultAdapter.
        d_2.a(d_2.d(MatchResultAdapter, false, 1, null)).b(writer, customScalarAdapters, value.results)
    }
}
