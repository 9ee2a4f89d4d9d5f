/*
 * Describes the playerStatus GraphQL query for one event. EventIdRecordAdapter writes the eventId
 * variable from the operation, and PlayerStatusAdapter reads the response into Data. Equality and
 * hashing use eventId only.
 */
package app.graphql.operations

import app.event.query.PlayerStatus
import app.graphql.adapter.EventIdRecordAdapter
import app.graphql.adapter.PlayerStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class PlayerStatusQuery(
  val eventId: String,
) : Query<PlayerStatusQuery.Data> {
  override fun id(): String = "405209a7beb4e9a3653b2b41af229e5996d48809191d8881180a525f2d492ff8"

  override fun document(): String =
    document

  override fun name(): String = "playerStatus"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EventIdRecordAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PlayerStatusAdapter.obj()

  override fun toString(): String = "PlayerStatusQuery(eventId=$eventId)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerStatusQuery) return false

    if (eventId != other.eventId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = eventId.hashCode()
    return result
  }

  /**
   * playerStatus is selected without a sub-selection in the document, so it comes back as a single
   * value. It is therefore held directly as PlayerStatus rather than as a nested object type.
   */
  data class Data(
    val playerStatus: PlayerStatus,
  ) : Query.Data

  companion object {
    /**
     * ${'$'} keeps $eventId literal in the GraphQL text instead of starting a Kotlin string
     * template.
     */
    val document: String
      get() =
        "query playerStatus(${'$'}eventId: ID!) { playerStatus(eventId: ${'$'}eventId) }"
  }
}
