/*
 * Reads and writes one standings entry made of a __typename and the fields that
 * TeamStandingAdapter decodes. The JSON object is read twice: a first pass keeps only __typename,
 * then the reader is rewound and TeamStandingAdapter reads the same object from its start. Writing
 * mirrors this: __typename first, then TeamStandingAdapter adds its output to the current object.
 */
package app.graphql.adapter

import app.draft2.TeamStandingAdapter
import app.graphql.operations.GetEventStandingsV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Custom adapter for GetEventStandingsV2Query.Standing that uses fragment-based definition.
 */
object TypenameEntryAdapter : Adapter<GetEventStandingsV2Query.Standing> {
    /**
     * This single key means the first pass ignores every field except __typename.
     */
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStandingsV2Query.Standing {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        // This call needs the rewind just above and a reader that can replay the object; otherwise
        // the fragment adapter would find the object already consumed.
        val fragment_teamStandingsV2 = TeamStandingAdapter.fromJson(reader, customScalarAdapters)
        // The !! on typename runs after the fragment is parsed, so an entry without __typename
        // throws NullPointerException here.
        return GetEventStandingsV2Query.Standing(
            __typename = typename!!,
            teamStandingsV2 = fragment_teamStandingsV2
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetEventStandingsV2Query.Standing) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Write fragment fields
        TeamStandingAdapter.toJson(writer, customScalarAdapters, value.teamStandingsV2)
    }
}
