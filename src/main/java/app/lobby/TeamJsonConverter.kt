/*
 * Converts TwoHGTeams to and from JSON with Gson, creating a new Gson instance on each call.
 */
package app.lobby

import com.google.gson.Gson
import com.misatix.winter_orb.features.common.services.graphql.TwoHGTeams

class TeamJsonConverter {

    //
    // fromJson
    //
    fun fromJson(teamFields: String): TwoHGTeams {

        return Gson().fromJson(teamFields, TwoHGTeams::class.java)
    }

    //
    // toJson
    //
    fun toJson(teamFields: TwoHGTeams): String {

        return Gson().toJson(teamFields)
    }
}
