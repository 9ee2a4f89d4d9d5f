/*
 * Describes the endEventV2 GraphQL mutation, which takes only the event id. EventIdAdapter writes
 * that variable, and EndEventV2DataAdapter reads the reply into Data, whose single field is left
 * untyped.
 */
package app.graphql.operations

import app.graphql.adapter.EndEventV2DataAdapter
import app.graphql.adapter.EventIdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class EndEventV2Mutation(
	val eventId: String,
) : Mutation<EndEventV2Mutation.Data> {
	data class Data(
		val endEventV2: Any?,
	) : Mutation.Data

	// Writes the operation variables.
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
		EventIdAdapter.toJson(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun adapter(): Adapter<Data> = EndEventV2DataAdapter.obj()

	// GraphQL document of the operation.
	override fun document(): String = getDocument()

	/**
	 * Fixed operation id, returned unchanged, by which Apollo can identify the operation.
	 */
	override fun id(): String = "7c8401a56136f3c6b3e370c66542f1f0b43a7c85a37dc07b69c5552efa6a44d2"

	override fun name(): String = "endEventV2"
	/**
	 * Roots the response at the Mutation type under the data key.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

	companion object {
		fun getDocument(): String =
			"mutation endEventV2(${'$'}eventId: ID!) { endEventV2(eventId: ${'$'}eventId) }"
	}
}
