/*
 * Reads and writes a standings team that pairs its __typename with fields decoded by
 * TeamResultAdapter2. fromJson passes over the same JSON object twice: first to pick out
 * __typename, then, after rewinding, to let TeamResultAdapter2 read its own fields. toJson writes
 * __typename and then hands the same writer to TeamResultAdapter2 without opening a new object.
 */
package app.graphql.adapter

import app.draft2.TeamResultAdapter2
import app.graphql.operations.GetEventStandingsV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Custom adapter for GetEventStandingsV2Query.Team that uses fragment-based definition.
 */
object TypenameCollectionAdapter : Adapter<GetEventStandingsV2Query.Team> {
    /**
     * Only __typename is selected in the first pass; every other field is left for the fragment
     * adapter.
     */
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStandingsV2Query.Team {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        // Rewinding only works on a reader that can replay the object, such as a buffered one.
        // Without the rewind, TeamResultAdapter2 would start at the end of the object.
        val fragment_teamV2 = TeamResultAdapter2.fromJson(reader, customScalarAdapters)
        // typename is checked only here, after the fragment has been read, so a missing __typename
        // throws NullPointerException even when the fragment read succeeded.
        return GetEventStandingsV2Query.Team(
            __typename = typename!!,
            teamV2 = fragment_teamV2
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetEventStandingsV2Query.Team) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Write fragment fields
        TeamResultAdapter2.toJson(writer, customScalarAdapters, value.teamV2)
    }
}
