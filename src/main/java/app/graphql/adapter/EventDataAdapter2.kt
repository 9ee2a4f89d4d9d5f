/*
 * Maps GetTeamsOnEventQuery.Data to and from JSON through its single nullable field event, which
 * TeamSummaryAdapter handles. The obj() wrapper here is unbuffered. Buffering happens one level
 * down, where TeamSummaryAdapter wraps TeamNodeAdapter with obj(true) for each team.
 */
package app.graphql.adapter

import app.graphql.operations.GetTeamsOnEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventDataAdapter2 : Adapter<GetTeamsOnEventQuery.Data> {
    private val RESPONSE_NAMES = listOf("event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamsOnEventQuery.Data {
        var _event: GetTeamsOnEventQuery.Event? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null event without calling
                // TeamSummaryAdapter. A missing key also leaves _event null, with no exception.
                0 -> _event = app.graphql.adapter.TeamSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetTeamsOnEventQuery.Data(event = _event)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamsOnEventQuery.Data) {
        writer.name("event")
        app.graphql.adapter.TeamSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.event)

    }
}
