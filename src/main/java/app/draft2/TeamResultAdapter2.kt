/*
 * Converts a team JSON object holding teamId, an optional teamName and a players array into Team
 * and back. fromJson fills locals as selectName matches names, decoding players with PlayerAdapter
 * as a list of buffered objects. toJson writes the three fields in RESPONSE_NAMES order using the
 * same adapters.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TeamResultAdapter2 : Adapter<Team> {
    val RESPONSE_NAMES = listOf<String>("teamId", "teamName", "players")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Team {
        var teamId : String? = null
        var teamName : String? = null
        var players : List<Team.Player>? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> teamId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> teamName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Each array element becomes one Team.Player. An empty array gives an empty list,
                // not null.
                2 -> players = PlayerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // teamId and players are unwrapped with !!, so an object missing either one throws.
        // teamName may stay null, either because it was absent or because it was JSON null.
        return Team(
            teamId = teamId!!,
            teamName = teamName,
            players = players!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Team
    ) {
        writer.name("teamId")
        StringAdapter.toJson(writer, customScalarAdapters, value.teamId)
        writer.name("teamName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamName)
        writer.name("players")
        PlayerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.players)
    }
}
