/*
 * Reads and writes the RemoveRegisteredPlayer result of UnRegisterPlayerMutation, which holds only
 * an id string handled by StringAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.UnRegisterPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdResultAdapter : Adapter<UnRegisterPlayerMutation.RemoveRegisteredPlayer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnRegisterPlayerMutation.RemoveRegisteredPlayer {
        var id: String? = null
        // Fields are read until selectName returns anything other than 0, the index of id. A
        // repeated id keeps the last value.
        while (true) {
            val __typename = reader.selectName(RESPONSE_NAMES)
            if (__typename == 0) {
                id = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }

        // If the response had no id field, id stays null and the !! throws a NullPointerException
        // instead of returning a result.
        return UnRegisterPlayerMutation.RemoveRegisteredPlayer(id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnRegisterPlayerMutation.RemoveRegisteredPlayer) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES = listOf("id")
}
