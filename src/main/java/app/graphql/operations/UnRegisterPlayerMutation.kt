/*
 * Describes a GraphQL mutation that removes a registration from an event. The caller passes the
 * event id and the registration id, and serializeVariables writes them as $eventId and
 * $registrationId. The reply is parsed into Data, whose only content is the id of the removed
 * registration, or null when the server returns no object.
 */
package app.graphql.operations

import app.graphql.adapter.EventRegistrationAdapter
import app.graphql.adapter.RemoveRegisteredPlayerDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class UnRegisterPlayerMutation(
  val eventId: String,
  val registrationId: String,
) : Mutation<UnRegisterPlayerMutation.Data> {
  /**
   * Operation identifier paired with the text in document(); change both together.
   */
  override fun id(): String = "1001ff005907d92597f62e62808e6de0a60b7b022b41d14b4d499ad06f062ec0"

  override fun document(): String = Companion.document()

  override fun name(): String = "unRegisterPlayer"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Both values are declared ID! in the document, so neither may be null.
    EventRegistrationAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RemoveRegisteredPlayerDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnRegisterPlayerMutation) return false
    if (eventId != other.eventId) return false
    // Two mutations are equal only when both the event id and the registration id match.
    if (registrationId != other.registrationId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + registrationId.hashCode()
    return result
  }

  override fun toString(): String {
    return "UnRegisterPlayerMutation(eventId=" + eventId + ", registrationId=" + registrationId + ")"
  }

  class Data(
    /**
     * Removes a registration from an event
     */
    val removeRegisteredPlayer: RemoveRegisteredPlayer?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (removeRegisteredPlayer != other.removeRegisteredPlayer) return false
      return true
    }

    override fun hashCode(): Int {
      // A null reply hashes to 0, and two Data values that both hold null are equal.
      return removeRegisteredPlayer?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(removeRegisteredPlayer=" + removeRegisteredPlayer + ")"
    }
  }

  class RemoveRegisteredPlayer(
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RemoveRegisteredPlayer) return false
      // The reply selects only id, so this one field is all that comes back for a removed
      // registration.
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "RemoveRegisteredPlayer(id=" + id + ")"
    }
  }

  companion object {
    fun document(): String =
      "mutation unRegisterPlayer(${'$'}eventId: ID!, ${'$'}registrationId: ID!) { removeRegisteredPlayer(eventId: ${'$'}eventId, id: ${'$'}registrationId) { id } }"
  }
}
