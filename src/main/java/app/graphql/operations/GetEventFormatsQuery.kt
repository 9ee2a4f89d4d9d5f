package app.graphql.operations

import A3.A_2
import A3.b_2
import A3.d
import A3.k_2
import A3.w_2
import E3.g_2
import app.graphql.adapter.EventFormatsDataAdapter
import app.graphql.adapter.LocaleInputAdapter
import fragment.EventFormat1

data class GetEventFormatsQuery(
	val locale: String,
) : A_2<GetEventFormatsQuery.Data> {
	/**
	 * The list is non-null; only its elements carry per-format data.
	 */
	data class Data(
		val eventFormats: List<EventFormat>,
	) : w_2.a_2

	/**
	 * The document's EventFormat fragment is read into EventFormat1, and this wrapper keeps the
	 * __typename selected beside the spread.
	 */
	data class EventFormat(
		val __typename: String,
		val eventFormat: EventFormat1,
	)

	// Writes the operation variables.
	override fun a(writer: g_2, customScalarAdapters: k_2) =
		LocaleInputAdapter.serializeVariables(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun b(): b_2<Data> = EventFormatsDataAdapter.d()

	// GraphQL document of the operation.
	override fun c(): String = getDocument()

	override fun id(): String = "4bc4dbd1aca81cddc1738ffc83db402475c10d539515de7c8ddc642e8dca2e83"

	override fun name(): String = "getEventFormats"

	companion object {
		/**
		 * The EventFormat fragment spreads EventTypeTags, so both fragments must remain here.
		 * locale is String!, so it is always sent.
		 */
		fun getDocument(): String =
			"query getEventFormats(${'$'}locale: String!) { eventFormats(locale: ${'$'}locale) { __typename ...EventFormat } }  fragment EventTypeTags on Tag { id tagName tag isActive }  fragment EventFormat on EventFormat { id name includesDraft includesDeckbuilding isActive supportedBrands { brandId brandName } eventTag { __typename ...EventTypeTags } }"
	}
}
