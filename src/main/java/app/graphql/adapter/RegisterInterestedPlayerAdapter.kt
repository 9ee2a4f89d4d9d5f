/*
 * Converts the data of RegisterInterestedPlayerMutation, whose single field
 * registerInterestedPlayer may be null. The field is read and written through
 * RegisterInterestedPlayerNodeAdapter wrapped in obj(true).nullable(). The buffered obj(true) form
 * loads the whole object before the node adapter runs, which is what lets that adapter rewind and
 * read the object a second time.
 */
package app.graphql.adapter

import app.graphql.operations.RegisterInterestedPlayerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object RegisterInterestedPlayerAdapter : Adapter<RegisterInterestedPlayerMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterInterestedPlayerMutation.Data {
    var registerInterestedPlayer: RegisterInterestedPlayerMutation.RegisterInterestedPlayer? = null
    // Each registerInterestedPlayer key overwrites the previous value. Unlisted keys are skipped,
    // and -1 ends the loop.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      registerInterestedPlayer =
          RegisterInterestedPlayerNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
    }

    // Has no !! on this field, so an absent key and a JSON null both give a null result.
    return RegisterInterestedPlayerMutation.Data(
      registerInterestedPlayer = registerInterestedPlayer
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterInterestedPlayerMutation.Data) {
    writer.name("registerInterestedPlayer")
    // Passes the value through the same wrapper chain as reading. nullable() writes JSON null for
    // a null value, and obj(true) wraps a non-null value in an object.
    RegisterInterestedPlayerNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.registerInterestedPlayer)
  }

  private val RESPONSE_NAMES: List<String> = listOf("registerInterestedPlayer")
}
