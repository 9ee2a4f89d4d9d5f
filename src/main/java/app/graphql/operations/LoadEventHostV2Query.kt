/*
 * Declares the loadEventHostV2 GraphQL query for one event id. EventIdOnlyInputAdapter writes the
 * eventId variable from this object. EventWrapperAdapter, wrapped by obj(), reads the response
 * into Data, whose Event pairs __typename with an EventHost built from the EventHostV2 fragment.
 */
package app.graphql.operations

import app.graphql.adapter.EventIdOnlyInputAdapter
import app.graphql.adapter.EventWrapperAdapter
import app.draft2.EventHost
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class LoadEventHostV2Query(
  val eventId: String
) : Query<LoadEventHostV2Query.Data> {
  /**
   * event is nullable, so code reading Data must handle a null event.
   */
  data class Data(val event: Event?) : Query.Data

  /**
   * The wrapper keeps __typename next to the fragment data, mirroring `__typename ...EventHostV2`
   * in DOCUMENT.
   */
  data class Event(
      val __typename: String,
      val eventHostV2: EventHost
  )

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      EventIdOnlyInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = EventWrapperAdapter.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    val OPERATION_NAME: String = "loadEventHostV2"

    val OPERATION_ID: String =
        "5be3d11dbb2d7106966bfdfc8787fc676e00aa20dbe360927e64edcf6a00f75f"

    /**
     * The fragments nest: EventHostV2 spreads EventFormat and Registration, and EventFormat
     * spreads EventTypeTags. All four definitions must therefore stay in this string for the query
     * to validate.
     */
    val DOCUMENT: String =
        "query loadEventHostV2(${'$'}eventId: ID!) { event(id: ${'$'}eventId) { __typename ...EventHostV2 } }  fragment EventTypeTags on Tag { id tagName tag isActive }  fragment EventFormat on EventFormat { id name includesDraft includesDeckbuilding isActive supportedBrands { brandId brandName } eventTag { __typename ...EventTypeTags } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment EventHostV2 on Event { id pairingType status isOnline shortCode eventFormat { __typename ...EventFormat } registeredPlayers { __typename ...Registration } }"
  }
}
