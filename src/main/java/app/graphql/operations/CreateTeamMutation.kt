/*
 * Describes the createTeam GraphQL mutation for Apollo. An instance holds the eventId and players
 * variables, which EventPlayersInputAdapter writes out. CreateTeamDataAdapter reads the reply into
 * Data. The reply's createTeam object carries its __typename and the TeamFields fragment data,
 * which in turn spreads Registration and Reservation. document() returns the text built in
 * getDocument().
 */
package app.graphql.operations

import app.event.query.TeamPlayerInput
import app.graphql.adapter.CreateTeamDataAdapter
import app.graphql.adapter.EventPlayersInputAdapter
import app.draft2.TeamFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class CreateTeamMutation(
	val eventId: String,
	val players: Optional<List<TeamPlayerInput?>?>,
) : Mutation<CreateTeamMutation.Data> {
	data class Data(
		val createTeam: CreateTeam,
	) : Mutation.Data

	/**
	 * Keeps the __typename selected beside ...TeamFields apart from the fragment's fields, which
	 * are held in teamFields.
	 */
	data class CreateTeam(
		val __typename: String,
		val teamFields: TeamFields,
	)

	// Writes the operation variables.
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
		EventPlayersInputAdapter.toJson(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun adapter(): Adapter<Data> = CreateTeamDataAdapter.obj()

	// GraphQL document of the operation.
	override fun document(): String = getDocument()

	/**
	 * Fixed operation id, returned unchanged. Apollo can use it to identify the operation, for
	 * example for persisted queries.
	 */
	override fun id(): String = "ca8462701a12160930fce46b189369be1b0176f2f54af55a87f044b08f68be26"

	override fun name(): String = "createTeam"
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

	companion object {
		// The document also defines Registration and Reservation, because GraphQL requires every
		// spread fragment to be defined. Both are on Registration, but Reservation omits id.
		fun getDocument(): String =
			"mutation createTeam(${'$'}eventId: ID!, ${'$'}players: [TeamPlayerInput]) { createTeam(eventId: ${'$'}eventId, players: ${'$'}players) { __typename ...TeamFields } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment Reservation on Registration { personaId displayName firstName lastName }  fragment TeamFields on TeamPayload { id eventId teamCode isLocked isRegistered registrations { __typename ...Registration } reservations { __typename ...Reservation } }"
	}
}
