package app.graphql.adapter

import app.draft2.TeamResultAdapter2
import app.graphql.operations.GetEventStandingsV2Query

/**
 * Custom adapter for GetEventStandingsV2Query.Team that uses fragment-based definition.
 */
object TypenameCollectionAdapter : A3.b_2<GetEventStandingsV2Query.Team> {
    private val RESPONSE_KEYS = listOf("__typename")

    /**
     * Reads __typename first, then passes the same reader to TeamResultAdapter2 so the team
     * fragment is built from the same object.
     */
    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): GetEventStandingsV2Query.Team {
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
        val fragment_teamV2 = TeamResultAdapter2.fromJson(reader, customScalarAdapters)
        // typename!! throws when no __typename field was read.
        return GetEventStandingsV2Query.Team(
            typename = typename!!,
            teamV2 = fragment_teamV2
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: GetEventStandingsV2Query.Team) {
        writer.i1("__typename")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.typename)
        // Write fragment fields
        TeamResultAdapter2.toJson(writer, customScalarAdapters, value.teamV2)
    }
}
