package app.graphql.operations

import A3.b_2
import A3.d
import A3.k_2
import A3.t_2
import A3.w_2
import A3.y_2
import E3.g_2
import app.graphql.adapter.CreateTeamDataAdapter
import app.graphql.adapter.EventPlayersInputAdapter
import app.draft2.TeamFields

/**
 * Must match the operation name after "mutation" in getDocument(); the same holds for name()
 * below.
 */
data class CreateTeamMutation(
	val eventId: String,
	val players: y_2<*>,
) : t_2<CreateTeamMutation.Data> {
	data class Data(
		val createTeam: CreateTeam,
	) : w_2.a_2

	/**
	 * __typename is read beside the TeamFields fragment, matching the selection in getDocument().
	 */
	data class CreateTeam(
		val __typename: String,
		val teamFields: TeamFields,
	)

	// Writes the operation variables.
	override fun a(writer: g_2, customScalarAdapters: k_2) =
		EventPlayersInputAdapter.serializeVariables(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun b(): b_2<Data> = CreateTeamDataAdapter.d()

	// GraphQL document of the operation.
	override fun c(): String = getDocument()

	override fun id(): String = "ca8462701a12160930fce46b189369be1b0176f2f54af55a87f044b08f68be26"

	override fun name(): String = "createTeam"

	companion object {
		/**
		 * The ${'$'} escapes yield a literal $ for GraphQL variables, because a bare $eventId
		 * would be a Kotlin string template. TeamFields spreads Registration and Reservation, so
		 * all three fragments must stay in this string.
		 */
		fun getDocument(): String =
			"mutation createTeam(${'$'}eventId: ID!, ${'$'}players: [TeamPlayerInput]) { createTeam(eventId: ${'$'}eventId, players: ${'$'}players) { __typename ...TeamFields } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment Reservation on Registration { personaId displayName firstName lastName }  fragment TeamFields on TeamPayload { id eventId teamCode isLocked isRegistered registrations { __typename ...Registration } reservations { __typename ...Reservation } }"
	}
}
