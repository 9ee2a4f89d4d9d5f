/*
 * Describes the GraphQL query that reads one event's id and title by event ID. Variables are
 * written through EventIdInputAdapter. The response is read through EventHolderAdapter2, wrapped
 * by obj(), into Data. event may be null, but id and title are non-null whenever an event is
 * present.
 */
package app.graphql.operations

import app.graphql.adapter.EventHolderAdapter2
import app.graphql.adapter.EventIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetEventTitleQuery(
    val eventId: String,
) : Query<GetEventTitleQuery.Data> {
    companion object {
        /**
         * Uses the same escaped-variable form as the status query; only the requested field
         * differs.
         */
        fun text(): String = "query getEventTitle(\$eventId: ID!) { event(id: \$eventId) { id title } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EventIdInputAdapter.toJson(writer, customScalarAdapters, this@GetEventTitleQuery)
    }

    override fun adapter(): Adapter<Data> =
        EventHolderAdapter2.obj()

    override fun document(): String = text()

    override fun id(): String =
        "bed6f7ab63d0323cf9d64a0afaed4070aa44ef9a4d14934824c72ca4e19d50c0"

    override fun name(): String = "getEventTitle"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    data class Data(
        val event: Event?
    ) : Query.Data

    data class Event(
        val id: String,
        val title: String
    )
}
