package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerAdapter : Adapter<Team.Player> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Team.Player {
        var __typename: String? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the remaining fields are read by the fragment's own adapter
        reader.rewind()
        // This has to run after reader.rewind() on the same reader. A response without __typename still
        // fails at the !! below.
        val user = PersonaUserAdapter.fromJson(reader, customScalarAdapters)
        return Team.Player(
            __typename = __typename!!,
            user = user,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Team.Player) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The user fields are written into this same object after __typename, with no key of their
        // own.
        PersonaUserAdapter.toJson(writer, customScalarAdapters, value.user)
    }
}
