/*
 * Converts MatchesV2 values to and from JSON for the Apollo GraphQL client. fromJson reads fields
 * by their index into nullable locals and builds the object only after the loop ends, so the order
 * of fields in the input does not matter. toJson writes all five fields in the fixed order of
 * RESPONSE_NAMES. Nested results are handled by ResultAdapter, wrapped as a buffered object inside
 * a nullable list.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MatchesV2Adapter : Adapter<MatchesV2> {
    /**
     * Order matters: selectName returns the position of the matched name in this list, and the
     * when branches in fromJson rely on those positions, so "teamIds" maps to 2 and "tableNumber"
     * to 4.
     */
    val RESPONSE_NAMES = listOf("matchId", "isBye", "teamIds", "results", "tableNumber")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchesV2 {
        var matchId: String? = null
        var isBye: Boolean? = null
        var teamIds: List<String>? = null
        var results: List<MatchesV2.Result2>? = null
        var tableNumber: Int? = null
        // The loop exits on the first selectName result outside 0..4. Fields never matched stay null, and
        // a repeated index overwrites the earlier value.
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> matchId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isBye = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> teamIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // A null results value stays null. Otherwise obj(true) buffers each element before
                // ResultAdapter reads it, which that adapter needs because it calls rewind() on
                // the reader.
                3 -> results = ResultAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                4 -> tableNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // matchId and teamIds are non-null in MatchesV2, so a response without either one fails
        // here with a NullPointerException from !!.
        return MatchesV2(
            matchId = matchId!!,
            isBye = isBye,
            teamIds = teamIds!!,
            results = results,
            tableNumber = tableNumber
        )
    }

    /**
     * Only names and values are written here. The caller must already have opened the enclosing
     * JSON object, because no beginObject or endObject is called.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchesV2) {
        writer.name("matchId")
        StringAdapter.toJson(writer, customScalarAdapters, value.matchId)
        writer.name("isBye")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBye)
        writer.name("teamIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.teamIds)
        writer.name("results")
        ResultAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
        writer.name("tableNumber")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.tableNumber)
    }
}
