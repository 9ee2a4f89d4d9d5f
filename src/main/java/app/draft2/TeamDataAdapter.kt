/*
 * Reads and writes EventJoinV2.Team, whose __typename sits beside the fields that
 * EventRegistrationAdapter reads into teamFields. fromJson scans for __typename, rewinds, and lets
 * EventRegistrationAdapter re-read the same object, so the reader it is given must support rewind.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamDataAdapter : Adapter<EventJoinV2.Team> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventJoinV2.Team {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Go back so the fragment adapter reads the same object
    reader.rewind()
    val teamFields = EventRegistrationAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes !! throw NullPointerException.
    return EventJoinV2.Team(
        __typename = __typename!!,
        teamFields = teamFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventJoinV2.Team) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same open object, right after __typename.
    EventRegistrationAdapter.toJson(writer, customScalarAdapters, value.teamFields)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
