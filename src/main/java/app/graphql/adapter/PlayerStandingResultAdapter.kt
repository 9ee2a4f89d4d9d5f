package app.graphql.adapter

import app.graphql.operations.GetPlayerStandingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object PlayerStandingResultAdapter : Adapter<GetPlayerStandingQuery.Data2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayerStandingQuery.Data2 {
    var playerStanding: GetPlayerStandingQuery.PlayerStanding? = null
    // A missing key and a JSON null both leave playerStanding null.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // obj(true) reads the object buffered before ChipTagObject parses it.
      playerStanding =
          ChipTagObject.obj(true).nullable().fromJson(reader, customScalarAdapters)
    }

    return GetPlayerStandingQuery.Data2(
      playerStanding = playerStanding
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayerStandingQuery.Data2) {
    // The key is always written, as JSON null when the value is null.
    writer.name("playerStanding")
    ChipTagObject.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerStanding)
  }

  private val RESPONSE_NAMES: List<String> = listOf("playerStanding")
}
