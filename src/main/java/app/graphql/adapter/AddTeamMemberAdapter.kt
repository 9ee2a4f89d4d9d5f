/*
 * Reads and writes the data of JoinTeamMutation. Its only field, addTeamMember, is parsed and
 * written through EventNodeResultAdapter wrapped with obj(true), and the result is wrapped in
 * JoinTeamMutation.Data.
 */
package app.graphql.adapter

import app.graphql.operations.JoinTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AddTeamMemberAdapter : Adapter<JoinTeamMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinTeamMutation.Data {
        var addTeamMember: JoinTeamMutation.AddTeamMember? = null
        // Reads fields until selectName returns anything other than 0, the index of addTeamMember.
        // A repeated addTeamMember field replaces the earlier value.
        while (true) {
            val __typename = reader.selectName(RESPONSE_NAMES)
            if (__typename == 0) {
                addTeamMember = EventNodeResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }

        // If the response has no addTeamMember field, the value stays null and the !! throws a
        // NullPointerException.
        return JoinTeamMutation.Data(addTeamMember!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinTeamMutation.Data) {
        writer.name("addTeamMember")
        EventNodeResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.addTeamMember)
    }

    private val RESPONSE_NAMES = listOf("addTeamMember")
}
