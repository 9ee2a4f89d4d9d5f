/*
 * Writes the shortCode variable of JoinEventWithShortCodeMutation as one string field. fromJson
 * always throws IllegalStateException, so the adapter works in one direction only. It does not
 * open an object, so the writer must already be positioned inside one.
 */
package app.graphql.adapter

import app.graphql.operations.JoinEventWithShortCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShortCodeInputAdapter : Adapter<JoinEventWithShortCodeMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinEventWithShortCodeMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JoinEventWithShortCodeMutation
    ) {
        writer.name("shortCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.shortCode)
    }
}
