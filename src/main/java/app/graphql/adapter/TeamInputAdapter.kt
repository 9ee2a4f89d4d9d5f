/*
 * Writes the eventId and teamCode variables of LockTeamMutation as JSON name/value pairs; reading
 * is not supported.
 */
package app.graphql.adapter

import app.graphql.operations.LockTeamMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamInputAdapter : Adapter<LockTeamMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockTeamMutation {
      // Every call throws IllegalStateException with this message.
      error("Input type used in output position")
    }

    /**
     * Both values go through StringAdapter, eventId first, into an object that the caller opens
     * and closes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LockTeamMutation) {
      writer.name("eventId")
      StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
      writer.name("teamCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    }
}
