/*
 * Reads and writes the data of MatchFoundSubscription, whose single required matchFound object is
 * delegated to MatchDataAdapter inside obj().
 */
package app.graphql.adapter

import app.graphql.operations.MatchFoundSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MatchFoundAdapter : Adapter<MatchFoundSubscription.Data> {
    private val RESPONSE_KEYS = listOf("matchFound")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchFoundSubscription.Data {
        var matchFound: MatchFoundSubscription.MatchFound? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // obj() consumes the surrounding braces, so MatchDataAdapter sees only the field
                // names inside the object.
                0 -> matchFound = MatchDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing matchFound key makes the !! throw NullPointerException, since this field has
        // no nullable() wrapper.
        return MatchFoundSubscription.Data(
            matchFound = matchFound!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MatchFoundSubscription.Data) {
        writer.name("matchFound")
        MatchDataAdapter.obj().toJson(writer, customScalarAdapters, value.matchFound)
    }
}
