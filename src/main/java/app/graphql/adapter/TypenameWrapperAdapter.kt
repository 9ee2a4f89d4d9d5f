/*
 * Reads and writes the lockTeam result of LockTeamMutation, pairing its __typename with the fields
 * decoded by EventRegistrationAdapter. fromJson first scans the object for __typename, then
 * rewinds and lets EventRegistrationAdapter read the same object again from its start. toJson
 * writes __typename and then passes the same writer to EventRegistrationAdapter, which continues
 * in the current object.
 */
package app.graphql.adapter

import app.draft2.EventRegistrationAdapter
import app.graphql.operations.LockTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Custom adapter for LockTeamMutation.LockTeam that uses fragment-based definition.
 */
object TypenameWrapperAdapter : Adapter<LockTeamMutation.LockTeam> {
    /**
     * Only __typename is matched in the first pass; the other fields are left for the second pass.
     */
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockTeamMutation.LockTeam {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        // This read relies on the rewind just above and on a reader able to replay the object;
        // otherwise nothing would remain to read.
        val fragment_teamFields = EventRegistrationAdapter.fromJson(reader, customScalarAdapters)
        // The !! on typename runs after the fragment read, so a lockTeam object without __typename
        // throws NullPointerException only at this point.
        return LockTeamMutation.LockTeam(
            __typename = typename!!,
            teamFields = fragment_teamFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LockTeamMutation.LockTeam) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Write fragment fields
        EventRegistrationAdapter.toJson(writer, customScalarAdapters, value.teamFields)
    }
}
