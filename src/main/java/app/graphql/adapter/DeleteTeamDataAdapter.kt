/*
 * Maps the delete-team mutation data to and from JSON, where deleteTeam is a nullable string.
 * fromJson uses no !!, so a missing deleteTeam key and an explicit JSON null both yield
 * Data(deleteTeam = null) instead of an exception.
 */
package app.graphql.adapter

import app.graphql.operations.DeleteTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteTeamDataAdapter : Adapter<DeleteTeamMutation.Data> {
    private val RESPONSE_NAMES = listOf("deleteTeam")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteTeamMutation.Data {
        var _deleteTeam: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _deleteTeam = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return DeleteTeamMutation.Data(deleteTeam = _deleteTeam)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTeamMutation.Data) {
        writer.name("deleteTeam")
        // A null value is written as JSON null, so the deleteTeam key is still present in the
        // output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deleteTeam)

    }
}
