/*
 * Writes the eventId and round variables of GetEventStandingsV2Query as JSON name/value pairs and
 * refuses to read them.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventStandingsV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RoundInputAdapter : Adapter<GetEventStandingsV2Query> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStandingsV2Query {
      // Throws IllegalStateException on every call, so this adapter only serves the writing
      // direction.
      error("Input type used in output position")
    }

    /**
     * For eventId "e1" and round 2 this produces "eventId":"e1","round":2, with the number
     * unquoted, inside an object the caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetEventStandingsV2Query) {
      writer.name("eventId")
      StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
      writer.name("round")
      // round uses IntAdapter, unlike eventId which uses StringAdapter.
      IntAdapter.toJson(writer, customScalarAdapters, value.round)
    }
}
