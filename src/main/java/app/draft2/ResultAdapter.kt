package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter : Adapter<MatchesV2.Result2> {
    /**
     * teamResultV2 has no entry here, so this loop only ever fills __typename.
     */
    val RESPONSE_NAMES = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchesV2.Result2 {
            var __typename: String? = null
            var teamResultV2: TeamResult? = null

            // Ends on the first selectName result other than 0.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            // teamResultV2 is read by TeamResultAdapter from the same reader, after the loop and
            // the rewind() call.
            teamResultV2 = TeamResultAdapter.fromJson(reader, customScalarAdapters)
            return MatchesV2.Result2(
                __typename = __typename!!,
                teamResultV2 = teamResultV2
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchesV2.Result2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before this call, unlike __typename.
            TeamResultAdapter.toJson(writer, customScalarAdapters, value.teamResultV2)
        }
}
