/*
 * Maps the event of GetTeamsOnEventQuery to and from JSON with two required fields, id and teams.
 * The keys may arrive in either order, because selectName reports which name matched and the loop
 * goes on until no listed name is left. Teams go through TeamNodeAdapter wrapped in obj(true),
 * which gives each team a buffered object it can rewind.
 */
package app.graphql.adapter

import app.graphql.operations.GetTeamsOnEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TeamSummaryAdapter : Adapter<GetTeamsOnEventQuery.Event> {
    private val RESPONSE_NAMES = listOf("id", "teams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamsOnEventQuery.Event {
        var _id: String? = null
        var _teams: List<GetTeamsOnEventQuery.Team>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads each array element in order, and an empty array yields an empty
                // teams list.
                1 -> _teams = app.graphql.adapter.TeamNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If either key is absent, its !! throws NullPointerException; id is checked first.
        return GetTeamsOnEventQuery.Event(id = _id!!, teams = _teams!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamsOnEventQuery.Event) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("teams")
        app.graphql.adapter.TeamNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.teams)

    }
}
