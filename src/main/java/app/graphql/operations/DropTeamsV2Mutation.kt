/*
 * Describes the dropTeamsV2 GraphQL mutation, which removes several teams from one event in a
 * single call. EventTeamIdInputAdapter writes eventId and the teamId list, and
 * DropTeamsV2DataAdapter reads the untyped reply into Data.
 */
package app.graphql.operations

import app.graphql.adapter.DropTeamsV2DataAdapter
import app.graphql.adapter.EventTeamIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class DropTeamsV2Mutation(
	val eventId: String,
	val teamId: List<String>,
) : Mutation<DropTeamsV2Mutation.Data> {
	data class Data(
		val dropTeamsV2: Any?,
	) : Mutation.Data

	// Writes the operation variables.
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
		EventTeamIdInputAdapter.toJson(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun adapter(): Adapter<Data> = DropTeamsV2DataAdapter.obj()

	// GraphQL document of the operation.
	override fun document(): String = getDocument()

	override fun id(): String = "dfebe3ae55afe8a0c190eab686be7ae208a64afd52b5c69de990252d289e5c35"

	override fun name(): String = "dropTeamsV2"
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

	companion object {
		// A dollar sign is written as ${'$'} to stop Kotlin string templating.
		fun getDocument(): String =
			"mutation dropTeamsV2(${'$'}eventId: ID!, ${'$'}teamId: [ID!]!) { dropTeamsV2(eventId: ${'$'}eventId, teamIds: ${'$'}teamId) }"
	}
}
