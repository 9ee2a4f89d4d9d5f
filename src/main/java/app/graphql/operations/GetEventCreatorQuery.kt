package app.graphql.operations

import A3.A_2
import A3.b_2
import A3.d
import A3.k_2
import A3.w_2
import E3.g_2
import app.graphql.adapter.EventIdDataAdapter
import app.graphql.adapter.EventWrapperAdapter2

/**
 * Implements A_2 rather than t_2 as the mutations do, in line with the query keyword in its
 * document.
 */
data class GetEventCreatorQuery(
	val eventId: String,
) : A_2<GetEventCreatorQuery.Data> {
	/**
	 * Both event and createdBy are nullable, so a null event and an event without a creator are
	 * separate results.
	 */
	data class Data(
		val event: Event?,
	) : w_2.a_2

	data class Event(
		val createdBy: String?,
	)

	// Writes the operation variables.
	override fun a(writer: g_2, customScalarAdapters: k_2) =
		EventIdDataAdapter.serializeVariables(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun b(): b_2<Data> = EventWrapperAdapter2.d()

	// GraphQL document of the operation.
	override fun c(): String = getDocument()

	override fun id(): String = "e04b1fa7d6852d54a62c35b6ebb36f77353ed38a6676a4401cfde14939ba6fc0"

	override fun name(): String = "getEventCreator"

	companion object {
		fun getDocument(): String =
			"query getEventCreator(${'$'}eventId: ID!) { event(id: ${'$'}eventId) { createdBy } }"
	}
}
