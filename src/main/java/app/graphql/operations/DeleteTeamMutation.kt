/*
 * Describes the deleteTeam GraphQL mutation. eventId and teamCode are written as variables by
 * EventTeamCodeInputAdapter, and DeleteTeamDataAdapter reads the reply into Data. The mutation
 * field selects no subfields, so the reply is a single String value rather than an object.
 */
package app.graphql.operations

import app.graphql.adapter.DeleteTeamDataAdapter
import app.graphql.adapter.EventTeamCodeInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class DeleteTeamMutation(
	val eventId: String,
	val teamCode: String,
) : Mutation<DeleteTeamMutation.Data> {
	data class Data(
		val deleteTeam: String?,
	) : Mutation.Data

	// Writes the operation variables.
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
		EventTeamCodeInputAdapter.toJson(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun adapter(): Adapter<Data> = DeleteTeamDataAdapter.obj()

	// GraphQL document of the operation.
	override fun document(): String = getDocument()

	override fun id(): String = "7a65ccbbc4275ff1ee7427434b6d39b8b7e982d962ae5f93a321f2e8ab85f56e"

	override fun name(): String = "deleteTeam"
	/**
	 * The root is the Mutation type, naming the top-level data object Apollo reads.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

	companion object {
		// Both variables are non-null (ID! and String!), matching the two non-null String
		// properties of the class.
		fun getDocument(): String =
			"mutation deleteTeam(${'$'}eventId: ID!, ${'$'}teamCode: String!) { deleteTeam(eventId: ${'$'}eventId, teamCode: ${'$'}teamCode) }"
	}
}
