/*
 * Converts the data of GetPlayerStandingQuery, which has a single field, playerStanding, that may
 * be null. The field is delegated to TypenameWrapperAdapter2 through obj(true).nullable().
 * nullable() handles a JSON null, and obj(true) handles the object itself.
 */
package app.graphql.adapter

import app.graphql.operations.GetPlayerStandingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object PlayerStandingResultAdapter : Adapter<GetPlayerStandingQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayerStandingQuery.Data {
    var playerStanding: GetPlayerStandingQuery.PlayerStanding? = null
    // Runs once per playerStanding key. Other keys are skipped, and the loop ends when selectName
    // returns -1.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // obj(true) reads the object buffered before TypenameWrapperAdapter2 parses it.
      playerStanding =
          TypenameWrapperAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
    }

    // Has no !!, so an absent key or a JSON null leaves playerStanding null.
    return GetPlayerStandingQuery.Data(
      playerStanding = playerStanding
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayerStandingQuery.Data) {
    writer.name("playerStanding")
    // Writing goes through the same nullable, buffered chain as reading, so a null value becomes
    // JSON null.
    TypenameWrapperAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerStanding)
  }

  private val RESPONSE_NAMES: List<String> = listOf("playerStanding")
}
