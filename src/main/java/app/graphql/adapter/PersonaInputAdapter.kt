/*
 * Writes the eventId and personaId variables of a MatchFoundSubscription as JSON name/value pairs;
 * it cannot read them back.
 */
package app.graphql.adapter

import app.graphql.operations.MatchFoundSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonaInputAdapter : Adapter<MatchFoundSubscription> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchFoundSubscription {
      // Every read attempt throws IllegalStateException.
      error("Input type used in output position")
    }

    /**
     * Both values are written as strings, eventId first and then personaId, into an object that
     * the caller opens and closes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MatchFoundSubscription) {
      writer.name("eventId")
      StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
      writer.name("personaId")
      StringAdapter.toJson(writer, customScalarAdapters, value.personaId)
    }
}
