/*
 * Declares the joinTeam GraphQL mutation, which calls addTeamMember with an event id, a team code
 * and a TeamPlayerInput object. EventIdTeamInputAdapter writes all three variables from this
 * object. AddTeamMemberAdapter, wrapped by obj(), reads the returned team into Data.AddTeamMember.
 * The reply uses the same TeamFields fragment as getTeamsOnEvent, so both operations yield the
 * app.draft2.TeamFields type.
 */
package app.graphql.operations

import app.graphql.adapter.AddTeamMemberAdapter
import app.graphql.adapter.EventIdTeamInputAdapter
import app.draft2.TeamFields
import app.event.query.TeamPlayerInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class JoinTeamMutation(
  val eventId: String,
  val teamCode: String,
  val teamPlayer: TeamPlayerInput
) : Mutation<JoinTeamMutation.Data> {
  /**
   * addTeamMember is non-null here, unlike the nullable event in the query, so a parsed reply
   * always carries a team.
   */
  data class Data(val addTeamMember: AddTeamMember) : Mutation.Data

  /**
   * The wrapper pairs __typename with the fragment data, mirroring `__typename ...TeamFields` in
   * DOCUMENT.
   */
  data class AddTeamMember(
    val __typename: String,
    val teamFields: TeamFields
  )

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ): Unit = EventIdTeamInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = AddTeamMemberAdapter.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    val OPERATION_NAME: String = "joinTeam"

    val OPERATION_ID: String =
      "d68fb90b9b591407e46da7acc808e1d0b16239f2adc56fd298dcb5ccf079447c"

    /**
     * Registration and Reservation are defined here because TeamFields spreads them. Removing
     * either definition makes the document invalid GraphQL.
     */
    val DOCUMENT: String =
      "mutation joinTeam(${'$'}eventId: ID!, ${'$'}teamCode: String!, ${'$'}teamPlayer: TeamPlayerInput!) { addTeamMember(eventId: ${'$'}eventId, teamCode: ${'$'}teamCode, teamPlayer: ${'$'}teamPlayer) { __typename ...TeamFields } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment Reservation on Registration { personaId displayName firstName lastName }  fragment TeamFields on TeamPayload { id eventId teamCode isLocked isRegistered registrations { __typename ...Registration } reservations { __typename ...Reservation } }"
  }
}
