/*
 * Declares the getTeamsOnEvent GraphQL query for one event id. serializeVariables hands this
 * object to EventIdInputAdapter4 to write the eventId variable. adapter() wraps EventDataAdapter2
 * with obj() to read the response into Data, Event and its list of Team wrappers.
 */
package app.graphql.operations

import app.graphql.adapter.EventDataAdapter2
import app.graphql.adapter.EventIdInputAdapter4
import app.draft2.TeamFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetTeamsOnEventQuery(
    val eventId: String
) : Query<GetTeamsOnEventQuery.Data> {
  /**
   * Data.event is nullable, so callers must handle a null event before reading its teams.
   */
  data class Data(val event: Event?) : Query.Data

  data class Event(val id: String, val teams: List<Team>)

  /**
   * Each team keeps __typename beside the TeamFields fragment data, matching the `__typename
   * ...TeamFields` selection in DOCUMENT.
   */
  data class Team(
      val __typename: String,
      val teamFields: TeamFields
  )

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      EventIdInputAdapter4.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = EventDataAdapter2.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    val OPERATION_NAME: String = "getTeamsOnEvent"

    val OPERATION_ID: String = "941d445eb2ec2ee86022917d6af39c14272928f9f32e709e9ad313b4377c2156"

    /**
     * ${'$'} yields a literal dollar sign, so the text contains $eventId as a GraphQL variable
     * rather than a Kotlin string template. TeamFields spreads Registration and Reservation, so
     * both fragment definitions must stay in this string for the query to validate.
     */
    val DOCUMENT: String =
        "query getTeamsOnEvent(${'$'}eventId: ID!) { event(id: ${'$'}eventId) { id teams { __typename ...TeamFields } } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment Reservation on Registration { personaId displayName firstName lastName }  fragment TeamFields on TeamPayload { id eventId teamCode isLocked isRegistered registrations { __typename ...Registration } reservations { __typename ...Reservation } }"
  }
}
