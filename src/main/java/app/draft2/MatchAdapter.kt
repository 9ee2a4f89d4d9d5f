/*
 * Reads and writes RoundsV2.Match, which pairs a __typename with a MatchesV2 fragment taken from
 * the same JSON object. fromJson first scans for __typename, then rewinds so MatchesV2Adapter
 * parses the whole object again. toJson writes __typename and lets MatchesV2Adapter add its own
 * fields to the same object.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MatchAdapter : Adapter<RoundsV2.Match> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoundsV2.Match {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewind so the fragment adapter reads the same object from its start.
    reader.rewind()
    val matchesV2 = MatchesV2Adapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here.
    return RoundsV2.Match(__typename = __typename!!, matchesV2 = matchesV2)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RoundsV2.Match
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    MatchesV2Adapter.toJson(writer, customScalarAdapters, value.matchesV2)
  }
}
