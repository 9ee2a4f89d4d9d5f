/*
 * Reads and writes the createTeam payload, which is its __typename plus the TeamFields fragment
 * taken from the same JSON object. fromJson first scans the object for __typename. It then rewinds
 * the reader and lets app.draft2.EventRegistrationAdapter read the object again from its start.
 * This only works on a buffered reader, which the obj(true) wrapper in CreateTeamDataAdapter
 * provides.
 */
package app.graphql.adapter

import app.draft2.TeamFields
import app.graphql.operations.CreateTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateTeamPayloadAdapter : Adapter<CreateTeamMutation.CreateTeam> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTeamMutation.CreateTeam {
        var _typename: String? = null
        var __teamFields: TeamFields? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment is read from the start of the same object again
        reader.rewind()

        __teamFields = app.draft2.EventRegistrationAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename leaves _typename null, and the !! then throws NullPointerException.
        return CreateTeamMutation.CreateTeam(__typename = _typename!!, teamFields = __teamFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTeamMutation.CreateTeam) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields are written into the same object right after __typename, not under
        // a key of their own.
        app.draft2.EventRegistrationAdapter.toJson(writer, customScalarAdapters, value.teamFields)

    }
}
