/*
 * Reads and writes JoinTeamMutation's addTeamMember result, which pairs a __typename string with
 * fields parsed by EventRegistrationAdapter. fromJson reads the typename first, rewinds the
 * reader, and then hands the same object to EventRegistrationAdapter. toJson writes the typename
 * and then lets EventRegistrationAdapter append its fields to the same open object.
 */
package app.graphql.adapter

import app.draft2.EventRegistrationAdapter
import app.graphql.operations.JoinTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventNodeResultAdapter : Adapter<JoinTeamMutation.AddTeamMember> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): JoinTeamMutation.AddTeamMember {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind() runs after the typename loop and before EventRegistrationAdapter reads from the same
        // reader. Keep this order.
        reader.rewind()
        // After the loop, the reader has moved past the fields it scanned. rewind() returns it to
        // the start of the current object, so EventRegistrationAdapter can read every field,
        // including the ones the loop passed over.
        val teamFields = EventRegistrationAdapter.fromJson(reader, customScalarAdapters)

        // The typename check runs only after the fragment has been parsed. A response without
        // __typename therefore fails here with IllegalStateException, after
        // EventRegistrationAdapter has already consumed the object.
        check(typename != null)
        return JoinTeamMutation.AddTeamMember(
            __typename = typename,
            teamFields = teamFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JoinTeamMutation.AddTeamMember
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        EventRegistrationAdapter.toJson(writer, customScalarAdapters, value.teamFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
