/*
 * Declares the joinQueue GraphQL mutation, which takes an event id, a queue id and a persona id.
 * EventQueuePersonaInputAdapter writes those three variables from this object, and
 * JoinQueueDataAdapter, wrapped by obj(), reads the reply into Data.
 */
package app.graphql.operations

import app.graphql.adapter.EventQueuePersonaInputAdapter
import app.graphql.adapter.JoinQueueDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class JoinQueueMutation(
    val eventId: String,
    val queueId: String,
    val personaId: String
) : Mutation<JoinQueueMutation.Data> {
  /**
   * joinQueue selects no subfields, so Data keeps only that field's value, typed `Any` and
   * nullable, and callers must check it for null before using it.
   */
  data class Data(val joinQueue: `Any`?) : Mutation.Data

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      EventQueuePersonaInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = JoinQueueDataAdapter.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    val OPERATION_NAME: String = "joinQueue"

    val OPERATION_ID: String =
        "6d13625e541eb3653361d143ff9627ae5d501d30285d78970f593e48bea01d2e"

    /**
     * eventId and queueId are declared ID! but personaId is String!. All three are plain Kotlin
     * Strings, so the property types do not show which GraphQL type each one is sent as.
     */
    val DOCUMENT: String =
        "mutation joinQueue(${'$'}eventId: ID!, ${'$'}queueId: ID!, ${'$'}personaId: String!) { joinQueue(eventId: ${'$'}eventId, queueId: ${'$'}queueId, personaId: ${'$'}personaId) }"
  }
}
