package app.graphql.operations

import A3.b_2
import A3.d
import A3.k_2
import A3.t_2
import A3.w_2
import E3.g_2
import app.graphql.adapter.DropTeamsV2DataAdapter
import app.graphql.adapter.EventTeamIdInputAdapter

data class DropTeamsV2Mutation(
	val eventId: String,
	val teamId: List<String>,
) : t_2<DropTeamsV2Mutation.Data> {
	/**
	 * dropTeamsV2 is a scalar with no sub-selection, so its value is kept as Any? and may be null.
	 */
	data class Data(
		val dropTeamsV2: Any?,
	) : w_2.a_2

	// Writes the operation variables.
	override fun a(writer: g_2, customScalarAdapters: k_2) =
		EventTeamIdInputAdapter.serializeVariables(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun b(): b_2<Data> = DropTeamsV2DataAdapter.d()

	// GraphQL document of the operation.
	override fun c(): String = getDocument()

	override fun id(): String = "dfebe3ae55afe8a0c190eab686be7ae208a64afd52b5c69de990252d289e5c35"

	override fun name(): String = "dropTeamsV2"

	companion object {
		fun getDocument(): String =
			"mutation dropTeamsV2(${'$'}eventId: ID!, ${'$'}teamId: [ID!]!) { dropTeamsV2(eventId: ${'$'}eventId, teamIds: ${'$'}teamId) }"
	}
}
