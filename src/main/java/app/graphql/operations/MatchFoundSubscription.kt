/*
 * Describes the matchFound GraphQL subscription, which streams match results for one persona in
 * one event. PersonaInputAdapter receives the whole operation and writes eventId and personaId as
 * variables. MatchFoundAdapter reads each incoming payload into Data. equals and hashCode cover
 * both arguments.
 */
package app.graphql.operations

import app.graphql.adapter.MatchFoundAdapter
import app.graphql.adapter.PersonaInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class MatchFoundSubscription(
  val eventId: String,
  val personaId: String,
) : Subscription<MatchFoundSubscription.Data> {
  override fun id(): String = "1614f14fbd37125e4dbad274c5ce0f81cd2b933f49e200893f3001f1df42906b"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "matchFound"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Subscription").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PersonaInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MatchFoundAdapter.obj()

  override fun toString(): String = "MatchFoundSubscription(eventId=$eventId, personaId=$personaId)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MatchFoundSubscription) return false

    if (eventId != other.eventId) return false
    if (personaId != other.personaId) return false

    return true
  }

  /**
   * Uses the same 31-based mix as the other operations. For example, an eventId hash of 1 and a
   * personaId hash of 2 give 31*1+2 = 33.
   */
  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + personaId.hashCode()
    return result
  }

  data class Data(
    val matchFound: MatchFound,
  ) : Subscription.Data

  /**
   * Holds the fields selected in the document, in the same order. queueIds is the only one typed
   * as nullable, so callers must handle its absence.
   */
  data class MatchFound(
    val eventId: String,
    val queueIds: List<String>?,
    val matchId: String,
    val personaIds: List<String>,
    val tableNumber: Int,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "subscription matchFound(${'$'}eventId: ID!, ${'$'}personaId: String!) { matchFound(eventId: ${'$'}eventId, personaId: ${'$'}personaId) { eventId queueIds matchId personaIds tableNumber } }"
  }
}
