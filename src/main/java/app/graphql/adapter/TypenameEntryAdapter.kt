package app.graphql.adapter

import app.draft2.TeamStandingAdapter
import app.graphql.operations.GetEventStandingsV2Query

/**
 * Custom adapter for GetEventStandingsV2Query.Standing that uses fragment-based definition.
 */
object TypenameEntryAdapter : A3.b_2<GetEventStandingsV2Query.Standing> {
    private val RESPONSE_KEYS = listOf("__typename")

    /**
     * Reads __typename first, then passes the same reader to TeamStandingAdapter so the standing
     * fragment is built from the same object.
     */
    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): GetEventStandingsV2Query.Standing {
        var typename: String? = null

        // Index 0 is the only one that stores a value; any other result ends the loop.
        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                0 -> typename = A3.d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.k()
        val fragment_teamStandingsV2 = TeamStandingAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when no __typename field was read.
        return GetEventStandingsV2Query.Standing(
            typename = typename!!,
            teamStandingsV2 = fragment_teamStandingsV2
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: GetEventStandingsV2Query.Standing) {
        // __typename is written before the fragment fields, the same order fromJson reads them.
        writer.i1("__typename")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.typename)
        // Write fragment fields
        TeamStandingAdapter.toJson(writer, customScalarAdapters, value.teamStandingsV2)
    }
}
