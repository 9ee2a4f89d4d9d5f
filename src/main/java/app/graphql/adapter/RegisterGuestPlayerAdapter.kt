/*
 * Decodes and encodes the data of RegisterAnonymousPlayerMutation, whose single
 * registerGuestPlayer field is an optional object read and written by EventNameNodeAdapter through
 * the buffered object wrapper.
 */
package app.graphql.adapter

import app.graphql.operations.RegisterAnonymousPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RegisterGuestPlayerAdapter : Adapter<RegisterAnonymousPlayerMutation.Data> {
    private val RESPONSE_NAMES = listOf("registerGuestPlayer")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): RegisterAnonymousPlayerMutation.Data {
        var registerGuestPlayer: RegisterAnonymousPlayerMutation.RegisterGuestPlayer? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object for EventNameNodeAdapter, and nullable() turns a
                // JSON null into null, so the response may hold no player.
                0 -> registerGuestPlayer =
                        EventNameNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The field is optional: when it is absent or null, Data is built with a null
        // registerGuestPlayer and nothing is thrown.
        return RegisterAnonymousPlayerMutation.Data(
                registerGuestPlayer = registerGuestPlayer
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: RegisterAnonymousPlayerMutation.Data) {
        writer.name("registerGuestPlayer")
        EventNameNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.registerGuestPlayer)
    }
}
