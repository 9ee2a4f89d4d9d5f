/*
 * Describes the getEventFormats GraphQL query, which takes a locale. LocaleInputAdapter writes the
 * locale, and EventFormatsDataAdapter reads the reply into Data as a list. Each list entry pairs
 * its __typename with an app.draft2.EventFormat built from the EventFormat fragment. That fragment
 * also spreads EventTypeTags for each format's eventTag.
 */
package app.graphql.operations

import app.graphql.adapter.EventFormatsDataAdapter
import app.graphql.adapter.LocaleInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetEventFormatsQuery(
	val locale: String,
) : Query<GetEventFormatsQuery.Data> {
	data class Data(
		val eventFormats: List<EventFormat>,
	) : Query.Data

	/**
	 * The document's EventFormat fragment is read into app.draft2.EventFormat, and this wrapper keeps the
	 * __typename selected beside the spread.
	 */
	data class EventFormat(
		val __typename: String,
		val eventFormat: app.draft2.EventFormat,
	)

	// Writes the operation variables.
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
		LocaleInputAdapter.toJson(writer, customScalarAdapters, this)

	// Adapter for the response data.
	override fun adapter(): Adapter<Data> = EventFormatsDataAdapter.obj()

	// GraphQL document of the operation.
	override fun document(): String = getDocument()

	/**
	 * Fixed operation id, returned unchanged. Apollo can use it to identify the query, for example
	 * for persisted queries.
	 */
	override fun id(): String = "4bc4dbd1aca81cddc1738ffc83db402475c10d539515de7c8ddc642e8dca2e83"

	override fun name(): String = "getEventFormats"
	/**
	 * Unlike the mutation files, the root is the Query type, matching the query keyword in the
	 * document.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

	companion object {
		// The document defines EventTypeTags even though it is reached only through EventFormat,
		// because GraphQL requires every spread fragment to be defined.
		fun getDocument(): String =
			"query getEventFormats(${'$'}locale: String!) { eventFormats(locale: ${'$'}locale) { __typename ...EventFormat } }  fragment EventTypeTags on Tag { id tagName tag isActive }  fragment EventFormat on EventFormat { id name includesDraft includesDeckbuilding isActive supportedBrands { brandId brandName } eventTag { __typename ...EventTypeTags } }"
	}
}
