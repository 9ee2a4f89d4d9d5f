/*
 * Converts the data of the create-team mutation between JSON and CreateTeamMutation.Data, passing
 * its one field createTeam to CreateTeamPayloadAdapter. That adapter is wrapped with obj(true),
 * which buffers the nested object so the payload adapter can rewind and read it a second time.
 */
package app.graphql.adapter

import app.graphql.operations.CreateTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateTeamDataAdapter : Adapter<CreateTeamMutation.Data> {
    private val RESPONSE_NAMES = listOf("createTeam")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTeamMutation.Data {
        var _createTeam: CreateTeamMutation.CreateTeam? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any key other than createTeam, or the end of the object, gives a result outside
                // the list and ends the loop.
                0 -> _createTeam = app.graphql.adapter.CreateTeamPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If createTeam never appeared, _createTeam is still null and the !! throws
        // NullPointerException.
        return CreateTeamMutation.Data(createTeam = _createTeam!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTeamMutation.Data) {
        writer.name("createTeam")
        app.graphql.adapter.CreateTeamPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.createTeam)

    }
}
