/*
 * Describes the dropSelfV2 GraphQL mutation, which takes only the event id. EventIdInputAdapter5
 * writes that variable, and DropSelfV2DataAdapter reads the reply into Data.
 */
package app.graphql.operations

import app.graphql.adapter.DropSelfV2DataAdapter
import app.graphql.adapter.EventIdInputAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class DropSelfV2Mutation(
	val eventId: String,
) : Mutation<DropSelfV2Mutation.Data> {
	data class Data(
		val dropSelfV2: Any?,
	) : Mutation.Data

	// Writes the operation variables.
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
		EventIdInputAdapter5.toJson(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun adapter(): Adapter<Data> = DropSelfV2DataAdapter.obj()

	// GraphQL document of the operation.
	override fun document(): String = getDocument()

	override fun id(): String = "26c848c98d62caaf2ea04d7aad77feefee3f30802e68b3e0a9b7967c9b98f80a"

	override fun name(): String = "dropSelfV2"
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

	companion object {
		// A dollar sign is written as ${'$'} so Kotlin does not treat $eventId as a string
		// template.
		fun getDocument(): String =
			"mutation dropSelfV2(${'$'}eventId: ID!) { dropSelfV2(eventId: ${'$'}eventId) }"
	}
}
