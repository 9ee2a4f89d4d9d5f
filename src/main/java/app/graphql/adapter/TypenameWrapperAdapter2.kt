/*
 * Reads and writes GetPlayerStandingQuery.PlayerStanding as a __typename string plus the value
 * TeamStandingAdapter decodes from the same JSON object. fromJson first scans only for __typename,
 * then rewinds so TeamStandingAdapter can read the whole object. writeTo writes __typename and
 * then lets TeamStandingAdapter continue on the same writer.
 */
package app.graphql.adapter

import app.draft2.TeamStandingAdapter
import app.graphql.operations.GetPlayerStandingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter2 : Adapter<GetPlayerStandingQuery.PlayerStanding> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPlayerStandingQuery.PlayerStanding {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding works only on a reader that has buffered the current object, such as the one
    // obj(true) supplies; TeamStandingAdapter then re-reads every field, __typename included.
    reader.rewind()
    val teamStandingsV2 = TeamStandingAdapter.fromJson(reader, customScalarAdapters)
    // typename is force-unwrapped, so a missing __typename throws NullPointerException.
    return GetPlayerStandingQuery.PlayerStanding(
      typename!!,
      teamStandingsV2
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPlayerStandingQuery.PlayerStanding
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPlayerStandingQuery.PlayerStanding
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    // TeamStandingAdapter writes into the same object that already holds __typename.
    TeamStandingAdapter.toJson(writer, customScalarAdapters, `value`.teamStandingsV2)
  }
}
