package app.graphql.adapter

import app.graphql.operations.MatchFoundSubscription

object MatchFoundAdapter : A3.b_2<MatchFoundSubscription.Data2> {
    private val RESPONSE_KEYS = listOf("matchFound")

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): MatchFoundSubscription.Data2 {
        var matchFound: MatchFoundSubscription.MatchFound? = null

        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                // Index 0 is the only one that stores a value; any other result ends the loop.
                0 -> matchFound = A3.d_2.c(MatchDataAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // matchFound!! throws when the key never appeared, so a payload without matchFound fails.
        return MatchFoundSubscription.Data2(
            matchFound = matchFound!!
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: MatchFoundSubscription.Data2) {
        writer.i1("matchFound")
        // Uses the same MatchDataAdapter wrapping as fromJson; keep both in step.
        A3.d_2.c(MatchDataAdapter, false).toJson(writer, customScalarAdapters, value.matchFound)
    }
}
