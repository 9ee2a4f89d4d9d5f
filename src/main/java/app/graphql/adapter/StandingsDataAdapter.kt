/*
 * Maps one round of the standings query to its required list of standings, each decoded by
 * TypenameEntryAdapter. GameStateV2Adapter applies this adapter to every entry of its rounds list.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventStandingsV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object StandingsDataAdapter : Adapter<GetEventStandingsV2Query.Round> {
  // Response adapter
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventStandingsV2Query.Round {
    var standings: List<GetEventStandingsV2Query.Standing>? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Each element is buffered through obj(true) so TypenameEntryAdapter can rewind. The list
        // itself is not nullable.
        0 -> standings = TypenameEntryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing standings key throws here, while an empty JSON array gives an empty list.
    return GetEventStandingsV2Query.Round(
        standings = standings!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventStandingsV2Query.Round) {
    writer.name("standings")
    TypenameEntryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.standings)
  }

  private val RESPONSE_KEYS = listOf(
      "standings"
  )
}
