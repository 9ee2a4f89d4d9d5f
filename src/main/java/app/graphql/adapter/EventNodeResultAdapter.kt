package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.draft2.EventRegistrationAdapter
import app.graphql.operations.JoinTeamMutation

/**
 * Handles the AddTeamMember result. __typename is read by name, and the remaining fields go to
 * EventRegistrationAdapter as teamFields.
 */
object EventNodeResultAdapter : b_2<JoinTeamMutation.AddTeamMember> {
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): JoinTeamMutation.AddTeamMember {
        var typename: String? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // k() runs after the typename loop and before EventRegistrationAdapter reads from the same
        // reader. Keep this order.
        reader.k()
        val teamFields = EventRegistrationAdapter.fromJson(reader, customScalarAdapters)

        // This check comes after the nested read, so a missing __typename fails only after
        // teamFields has been parsed.
        check(typename != null)
        return JoinTeamMutation.AddTeamMember(
            typename = typename,
            teamFields = teamFields
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: JoinTeamMutation.AddTeamMember
    ) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.typename)
        EventRegistrationAdapter.toJson(writer, customScalarAdapters, value.teamFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
