/*
 * Builds the request that registers a player by first and last name for an event and holds its
 * typed reply. serializeVariables hands this object to EventNameInputAdapter, which writes
 * $eventId, $firstName and $lastName. document() supplies the query text, and
 * RegisterGuestPlayerAdapter reads the reply into Data and then RegisterGuestPlayer. The
 * registerPlayers part of that reply carries the event's registered players from the
 * RegisterPlayers fragment. The operation is named registerAnonymousPlayer, but it calls the
 * registerGuestPlayer field, and that field name is the property Data uses.
 */
package app.graphql.operations

import app.graphql.adapter.EventNameInputAdapter
import app.graphql.adapter.RegisterGuestPlayerAdapter
import app.draft2.RegisterPlayers
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class RegisterAnonymousPlayerMutation(
  val eventId: String,
  val firstName: String,
  val lastName: String,
) : Mutation<RegisterAnonymousPlayerMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EventNameInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      RegisterGuestPlayerAdapter.obj()

  override fun document(): String = Companion.document()

  /**
   * Equality covers all three constructor values, so the same name sent for two different events
   * gives two unequal requests.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegisterAnonymousPlayerMutation) return false
    if (eventId != other.eventId) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    return true
  }

  /**
   * Folds the field hashes from left to right. With hashes 1, 2 and 3 the result is (31*1+2)*31+3
   * = 1026.
   */
  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    return result
  }

  /**
   * A constant that does not vary with the event or the names passed in.
   */
  override fun id(): String =
      "4a1f7f408ad06ae2b7ecb2ea46bfafade3dccf8705ef7c43f50a70a66ee71eb4"

  override fun name(): String = "registerAnonymousPlayer"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun toString(): String =
      "RegisterAnonymousPlayerMutation(eventId=" + eventId + ", firstName=" + firstName +
      ", lastName=" + lastName + ")"

  companion object {
    /**
     * The Registration fragment is defined in this string because RegisterPlayers spreads it, and
     * a GraphQL document must define every fragment it spreads.
     */
    fun document(): String =
        "mutation registerAnonymousPlayer(\$eventId: ID!, \$firstName: String!, \$lastName: String!) { registerGuestPlayer(eventId: \$eventId, firstName: \$firstName, lastName: \$lastName) { __typename ...RegisterPlayers } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment RegisterPlayers on Event { registeredPlayers { __typename ...Registration } }"
  }

  /**
   * registerGuestPlayer is nullable, so a reply without a player result is held as null and hashes
   * to 0.
   */
  class Data(
    val registerGuestPlayer: RegisterGuestPlayer?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (registerGuestPlayer != other.registerGuestPlayer) return false
      return true
    }

    override fun hashCode(): Int {
      var result = registerGuestPlayer?.hashCode() ?: 0
      return result
    }

    override fun toString(): String =
        "Data(registerGuestPlayer=" + registerGuestPlayer + ")"
  }

  /**
   * Pairs the __typename the document requests with the fields of the RegisterPlayers fragment.
   * Both values take part in equals, hashCode and toString.
   */
  class RegisterGuestPlayer(
    val typename: String,
    val registerPlayers: RegisterPlayers,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RegisterGuestPlayer) return false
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
        "RegisterGuestPlayer(__typename=" + typename + ", registerPlayers=" + registerPlayers +
        ")"
  }
}
