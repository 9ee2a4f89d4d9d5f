package app.graphql.adapter

import app.draft2.EventRegistrationAdapter
import app.graphql.operations.LockTeamMutation

/**
 * Custom adapter for LockTeamMutation.LockTeam that uses fragment-based definition.
 */
object TypenameWrapperAdapter : A3.b_2<LockTeamMutation.LockTeam> {
    private val RESPONSE_KEYS = listOf("__typename")

    /**
     * Reads __typename first, then passes the same reader to EventRegistrationAdapter so the
     * fragment is built from the same object.
     */
    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): LockTeamMutation.LockTeam {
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
        val fragment_teamFields = EventRegistrationAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when no __typename field was read.
        return LockTeamMutation.LockTeam(
            typename = typename!!,
            teamFields = fragment_teamFields
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: LockTeamMutation.LockTeam) {
        writer.i1("__typename")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.typename)
        // Write fragment fields
        EventRegistrationAdapter.toJson(writer, customScalarAdapters, value.teamFields)
    }
}
