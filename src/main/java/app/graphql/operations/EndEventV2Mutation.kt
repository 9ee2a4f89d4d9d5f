package app.graphql.operations

import A3.b_2
import A3.d
import A3.k_2
import A3.t_2
import A3.w_2
import E3.g_2
import app.graphql.adapter.EndEventV2DataAdapter
import app.graphql.adapter.EventIdAdapter

data class EndEventV2Mutation(
	val eventId: String,
) : t_2<EndEventV2Mutation.Data> {
	/**
	 * endEventV2 is selected as a scalar with no fields, so its value is kept as Any? and may be
	 * null.
	 */
	data class Data(
		val endEventV2: Any?,
	) : w_2.a_2

	// Writes the operation variables.
	override fun a(writer: g_2, customScalarAdapters: k_2) =
		EventIdAdapter.serializeVariables(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun b(): b_2<Data> = EndEventV2DataAdapter.d()

	// GraphQL document of the operation.
	override fun c(): String = getDocument()

	override fun id(): String = "7c8401a56136f3c6b3e370c66542f1f0b43a7c85a37dc07b69c5552efa6a44d2"

	/**
	 * Must equal the operation name after "mutation" in getDocument().
	 */
	override fun name(): String = "endEventV2"

	companion object {
		fun getDocument(): String =
			"mutation endEventV2(${'$'}eventId: ID!) { endEventV2(eventId: ${'$'}eventId) }"
	}
}
