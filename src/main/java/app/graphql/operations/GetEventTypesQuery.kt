/*
 * Describes the GraphQL query that lists the event types for a locale, each with a name, a tag and
 * optional supported brands. serializeVariables gives this object to LocaleAdapter to write the
 * variables. adapter() wraps EventTypesAdapter to parse the response into Data. The EventTypeTags
 * fragment appears as TypeTag, which keeps the __typename beside the fragment's parsed fields.
 */
package app.graphql.operations

import app.draft2.EventTypeTags
import app.graphql.adapter.EventTypesAdapter
import app.graphql.adapter.LocaleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetEventTypesQuery(
    val locale: String,
) : Query<GetEventTypesQuery.Data> {
    companion object {
        /**
         * The EventTypeTags fragment is appended after the operation so the spread inside typeTag
         * can resolve.
         */
        fun text(): String =
            "query getEventTypes(\$locale: String!) { eventTypes(locale: \$locale) { typeName typeTag { __typename ...EventTypeTags } supportedBrands { brandId brandName } } }  fragment EventTypeTags on Tag { id tagName tag isActive }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LocaleAdapter.toJson(writer, customScalarAdapters, this@GetEventTypesQuery)
    }

    override fun adapter(): Adapter<Data> =
        EventTypesAdapter.obj()

    override fun document(): String = text()

    override fun id(): String =
        "4595f076c4a4f57b9cb0be89ea48ffbac9e9758d5d1e50b20d17407bb7a0b407"

    override fun name(): String = "getEventTypes"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The eventTypes list itself is non-null, while supportedBrands in each entry may be null.
     */
    data class Data(
        val eventTypes: List<EventType>
    ) : Query.Data

    data class EventType(
        val typeName: String,
        val typeTag: TypeTag,
        val supportedBrands: List<SupportedBrand>?
    )

    data class SupportedBrand(
        val brandId: String,
        val brandName: String
    )

    data class TypeTag(
        val __typename: String,
        val eventTypeTags: EventTypeTags
    )
}
