/*
 * Declares the joinEventWithShortCode GraphQL mutation. ShortCodeInputAdapter writes the shortCode
 * variable from this object, and JoinEventWithShortCodeDataAdapter, wrapped by obj(), reads the
 * reply into Data.
 */
package app.graphql.operations

import app.graphql.adapter.JoinEventWithShortCodeDataAdapter
import app.graphql.adapter.ShortCodeInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class JoinEventWithShortCodeMutation(
    val shortCode: String
) : Mutation<JoinEventWithShortCodeMutation.Data> {
  /**
   * The mutation field has no selection set in DOCUMENT, so its result is a single String rather
   * than an object.
   */
  data class Data(val joinEventWithShortCode: String) : Mutation.Data

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME
  /**
   * The root is reported as GraphQL type Mutation, not Query, because this operation is a
   * mutation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      ShortCodeInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = JoinEventWithShortCodeDataAdapter.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    val OPERATION_NAME: String = "joinEventWithShortCode"

    val OPERATION_ID: String =
        "96b1d9abb3e68d844edce4342400e26abc2c46a6ef7d3b128208ea9c7f1f3702"

    /**
     * The variable is declared String!, which is non-null and matches the non-nullable Kotlin
     * property.
     */
    val DOCUMENT: String =
        "mutation joinEventWithShortCode(${'$'}shortCode: String!) { joinEventWithShortCode(shortCode: ${'$'}shortCode) }"
  }
}
