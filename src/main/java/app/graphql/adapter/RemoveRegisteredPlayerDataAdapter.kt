/*
 * Converts the removeRegisteredPlayer response of UnRegisterPlayerMutation between JSON and Data.
 * IdResultAdapter parses the field's contents, obj() opens and closes the JSON object around them,
 * and nullable() maps JSON null to a null field and back. The result is cast to the
 * RemoveRegisteredPlayer type, so a differently typed result would throw ClassCastException.
 */
package app.graphql.adapter

import app.graphql.operations.UnRegisterPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RemoveRegisteredPlayerDataAdapter : Adapter<UnRegisterPlayerMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnRegisterPlayerMutation.Data {
        var _removeRegisteredPlayer: UnRegisterPlayerMutation.RemoveRegisteredPlayer? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The same IdResultAdapter.obj().nullable() chain is used in toJson,
                // so change both together.
                0 -> _removeRegisteredPlayer =
                    IdResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as UnRegisterPlayerMutation.RemoveRegisteredPlayer?
                else -> break
            }
        }


        // A missing field and an explicit JSON null both leave _removeRegisteredPlayer null, and
        // Data accepts that without any check.
        return UnRegisterPlayerMutation.Data(
            removeRegisteredPlayer = _removeRegisteredPlayer
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UnRegisterPlayerMutation.Data
    ) {
        writer.name("removeRegisteredPlayer")
        // When removeRegisteredPlayer is null, the nullable() wrapper writes JSON null instead of
        // omitting the field, so the name written above always has a value.
        IdResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.removeRegisteredPlayer)
    }

    private val RESPONSE_NAMES = listOf("removeRegisteredPlayer")
}
