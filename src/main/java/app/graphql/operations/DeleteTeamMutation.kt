package app.graphql.operations

import A3.b_2
import A3.d
import A3.k_2
import A3.t_2
import A3.w_2
import E3.g_2
import app.graphql.adapter.DeleteTeamDataAdapter
import app.graphql.adapter.EventTeamCodeInputAdapter

data class DeleteTeamMutation(
	val eventId: String,
	val teamCode: String,
) : t_2<DeleteTeamMutation.Data> {
	/**
	 * deleteTeam has no selection set in the document, so its scalar result is read directly and
	 * may be null.
	 */
	data class Data(
		val deleteTeam: String?,
	) : w_2.a_2

	// Writes the operation variables.
	override fun a(writer: g_2, customScalarAdapters: k_2) =
		EventTeamCodeInputAdapter.serializeVariables(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun b(): b_2<Data> = DeleteTeamDataAdapter.d()

	// GraphQL document of the operation.
	override fun c(): String = getDocument()

	override fun id(): String = "7a65ccbbc4275ff1ee7427434b6d39b8b7e982d962ae5f93a321f2e8ab85f56e"

	override fun name(): String = "deleteTeam"

	companion object {
		/**
		 * Both variables are non-null in the document, matching the two non-null String
		 * properties.
		 */
		fun getDocument(): String =
			"mutation deleteTeam(${'$'}eventId: ID!, ${'$'}teamCode: String!) { deleteTeam(eventId: ${'$'}eventId, teamCode: ${'$'}teamCode) }"
	}
}
