/*
 * Models a GraphQL mutation that creates a private event from one CreatePrivateEventInput and gets
 * back only the new event's id. Variables are written through InputAdapter. The reply is read
 * through CreatePrivateEventAdapter into Data.
 */
package app.graphql.operations

import app.event.query.CreatePrivateEventInput
import app.graphql.adapter.CreatePrivateEventAdapter
import app.graphql.adapter.InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnnecessaryVariable")
data class CreatePrivateEventMutation(
    val input: CreatePrivateEventInput,
) : Mutation<CreatePrivateEventMutation.Data> {
  override fun id(): String = "74b0519b51a07509dafa583674cefb7063c6b55667b67cdfa579ec78922c2fba"

  override fun document(): String = document

  override fun name(): String = "createPrivateEvent"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<CreatePrivateEventMutation.Data> {
    return CreatePrivateEventAdapter.obj()
  }

  /**
   * id is the only field selected in document, so any other detail of the created event needs a
   * separate query.
   */
  data class CreatePrivateEvent(
    val id: String,
  )

  /**
   * This field is nullable, so callers must handle a reply in which createPrivateEvent is null.
   */
  data class Data(
    val createPrivateEvent: CreatePrivateEventMutation.CreatePrivateEvent?,
  ) : Mutation.Data

  companion object Companion {
    /**
     * The input is declared non-null with !, so the constructor property must always be set.
     */
    val document: String = "mutation createPrivateEvent(\$input: CreatePrivateEventInput!) { createPrivateEvent(input: \$input) { id } }"
  }
}
