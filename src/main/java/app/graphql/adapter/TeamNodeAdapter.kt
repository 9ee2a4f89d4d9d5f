/*
 * Reads and writes one team in GetTeamsOnEventQuery, which is its __typename plus the TeamFields
 * fragment, using the same pattern as CreateTeamPayloadAdapter. fromJson finds __typename and
 * rewinds the buffered reader supplied by TeamSummaryAdapter's obj(true). It then lets
 * app.draft2.EventRegistrationAdapter read the whole object from its start. toJson writes
 * __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.draft2.TeamFields
import app.graphql.operations.GetTeamsOnEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamNodeAdapter : Adapter<GetTeamsOnEventQuery.Team> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamsOnEventQuery.Team {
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

        // A team object lacking __typename makes the !! throw NullPointerException, and the
        // exception propagates out of the whole teams list read.
        return GetTeamsOnEventQuery.Team(__typename = _typename!!, teamFields = __teamFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamsOnEventQuery.Team) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        app.draft2.EventRegistrationAdapter.toJson(writer, customScalarAdapters, value.teamFields)

    }
}
