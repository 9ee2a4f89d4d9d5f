/*
 * Describes the playerRegistered GraphQL subscription, which delivers a payload each time a player
 * is added to the given event. EventIdSummaryAdapter writes the single eventId variable from the
 * whole operation. PlayerRegisteredAdapter decodes each payload into Data, whose AddedPlayer
 * carries the Registration fragment. Equality and hashing depend on eventId alone.
 */
package app.graphql.operations

import app.draft2.Registration
import app.graphql.adapter.EventIdSummaryAdapter
import app.graphql.adapter.PlayerRegisteredAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class PlayerRegisteredSubscription(
  val eventId: String,
) : Subscription<PlayerRegisteredSubscription.Data> {
  override fun id(): String = "f55d9f8460b6608899011d0316d12c2b81cc38cf6170503a6b82ce531c48a99b"

  override fun document(): String =
    document

  override fun name(): String = "playerRegistered"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Subscription").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EventIdSummaryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PlayerRegisteredAdapter.obj()

  override fun toString(): String = "PlayerRegisteredSubscription(eventId=$eventId)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerRegisteredSubscription) return false

    if (eventId != other.eventId) return false

    return true
  }

  override fun hashCode(): Int {
    // With one field, the hash is simply eventId's hash. This agrees with equals, which compares
    // only eventId.
    var result = eventId.hashCode()
    return result
  }

  data class Data(
    val playerRegistered: PlayerRegistered,
  ) : Subscription.Data

  data class PlayerRegistered(
    val eventId: String,
    val addedPlayer: AddedPlayer,
  )

  /**
   * Pairs __typename with the Registration fragment data, matching the addedPlayer { __typename
   * ...Registration } selection in the document.
   */
  data class AddedPlayer(
    val __typename: String,
    val registration: Registration,
  )

  companion object {
    val document: String
      get() =
        "subscription playerRegistered(${'$'}eventId: ID!) { playerRegistered(eventId: ${'$'}eventId) { eventId addedPlayer { __typename ...Registration } } }  fragment Registration on Registration { id personaId displayName firstName lastName }"
  }
}
