/*
 * Builds the request that registers an existing persona as interested in an event and holds its
 * typed reply. EventPersonaInputAdapter writes $eventId and $personaId from this object, and
 * document() supplies the query text. RegisterInterestedPlayerAdapter reads the reply into Data
 * and then RegisterInterestedPlayer. The reply uses the same RegisterPlayers fragment as
 * registration by name, so both requests give back the event's registered players.
 */
package app.graphql.operations

import app.graphql.adapter.EventPersonaInputAdapter
import app.graphql.adapter.RegisterInterestedPlayerAdapter
import app.draft2.RegisterPlayers
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class RegisterInterestedPlayerMutation(
  val eventId: String,
  val personaId: String,
) : Mutation<RegisterInterestedPlayerMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EventPersonaInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      RegisterInterestedPlayerAdapter.obj()

  override fun document(): String = Companion.document()

  /**
   * Two requests are equal only when both the event and the persona match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegisterInterestedPlayerMutation) return false
    if (eventId != other.eventId) return false
    if (personaId != other.personaId) return false
    return true
  }

  /**
   * For example, hashes 4 and 9 give 31*4+9 = 133.
   */
  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + personaId.hashCode()
    return result
  }

  /**
   * A fixed id that is the same for every eventId and personaId.
   */
  override fun id(): String =
      "42841c303fb5cabf7c4843079bcfee6804f06226dd848b800eb7fe35272eb401"

  override fun name(): String = "registerInterestedPlayer"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun toString(): String =
      "RegisterInterestedPlayerMutation(eventId=" + eventId + ", personaId=" + personaId + ")"

  companion object {
    /**
     * Both variables are declared ID!, so neither may be null. This matches the non-null String
     * properties. Registration must be defined here because RegisterPlayers spreads it.
     */
    fun document(): String =
        "mutation registerInterestedPlayer(\$eventId: ID!, \$personaId: ID!) { registerInterestedPlayer(eventId: \$eventId, personaId: \$personaId) { __typename ...RegisterPlayers } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment RegisterPlayers on Event { registeredPlayers { __typename ...Registration } }"
  }

  /**
   * A null registerInterestedPlayer is kept as null and hashes to 0.
   */
  class Data(
    val registerInterestedPlayer: RegisterInterestedPlayer?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (registerInterestedPlayer != other.registerInterestedPlayer) return false
      return true
    }

    override fun hashCode(): Int {
      var result = registerInterestedPlayer?.hashCode() ?: 0
      return result
    }

    override fun toString(): String =
        "Data(registerInterestedPlayer=" + registerInterestedPlayer + ")"
  }

  /**
   * Holds the reply's __typename next to the parsed RegisterPlayers fragment. Two results differ
   * if either part differs.
   */
  class RegisterInterestedPlayer(
    val typename: String,
    val registerPlayers: RegisterPlayers,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RegisterInterestedPlayer) return false
      if (typename != other.typename) return false
      if (registerPlayers != other.registerPlayers) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + registerPlayers.hashCode()
      return result
    }

    override fun toString(): String =
        "RegisterInterestedPlayer(__typename=" + typename + ", registerPlayers=" + registerPlayers +
        ")"
  }
}
