package app.graphql.operations

import app.graphql.adapter.EventIdDataAdapter
import app.graphql.adapter.EventWrapperAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Implements Query rather than Mutation as the mutations do, in line with the query keyword in its
 * document.
 */
data class GetEventCreatorQuery(
	val eventId: String,
) : Query<GetEventCreatorQuery.Data> {
	/**
	 * Both event and createdBy are nullable, so a null event and an event without a creator are
	 * separate results.
	 */
	data class Data(
		val event: Event?,
	) : Query.Data

	data class Event(
		val createdBy: String?,
	)

	// Writes the operation variables.
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
		EventIdDataAdapter.toJson(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun adapter(): Adapter<Data> = EventWrapperAdapter2.obj()

	// GraphQL document of the operation.
	override fun document(): String = getDocument()

	override fun id(): String = "e04b1fa7d6852d54a62c35b6ebb36f77353ed38a6676a4401cfde14939ba6fc0"

	override fun name(): String = "getEventCreator"
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

	companion object {
		fun getDocument(): String =
			"query getEventCreator(${'$'}eventId: ID!) { event(id: ${'$'}eventId) { createdBy } }"
	}
}
