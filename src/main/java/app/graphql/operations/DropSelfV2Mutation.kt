package app.graphql.operations

import A3.b_2
import A3.d
import A3.k_2
import A3.t_2
import A3.w_2
import E3.g_2
import app.graphql.adapter.DropSelfV2DataAdapter
import app.graphql.adapter.EventIdInputAdapter5

data class DropSelfV2Mutation(
	val eventId: String,
) : t_2<DropSelfV2Mutation.Data> {
	/**
	 * dropSelfV2 is selected as a scalar with no fields, so Any? holds whatever JSON value comes
	 * back, including null.
	 */
	data class Data(
		val dropSelfV2: Any?,
	) : w_2.a_2

	// Writes the operation variables.
	override fun a(writer: g_2, customScalarAdapters: k_2) =
		EventIdInputAdapter5.serializeVariables(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun b(): b_2<Data> = DropSelfV2DataAdapter.d()

	// GraphQL document of the operation.
	override fun c(): String = getDocument()

	override fun id(): String = "26c848c98d62caaf2ea04d7aad77feefee3f30802e68b3e0a9b7967c9b98f80a"

	/**
	 * Must equal the operation name after "mutation" in getDocument().
	 */
	override fun name(): String = "dropSelfV2"

	companion object {
		fun getDocument(): String =
			"mutation dropSelfV2(${'$'}eventId: ID!) { dropSelfV2(eventId: ${'$'}eventId) }"
	}
}
