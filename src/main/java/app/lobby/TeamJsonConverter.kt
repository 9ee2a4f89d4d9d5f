package app.lobby

import com.google.gson.Gson
import com.misatix.winter_orb.features.common.services.graphql.TwoHGTeams

/**
 * Converts between JSON and TwoHGTeams with a new Gson on each call.
 */
class TeamJsonConverter {

    //
    // fromJson2
    //
    fun fromJson2(teamFields: String): TwoHGTeams {

        return Gson().fromJson(teamFields, TwoHGTeams::class.java)
    }

    //
    // toJson2
    //
    fun toJson2(teamFields: TwoHGTeams): String {

        return Gson().toJson(teamFields)
    }
}
