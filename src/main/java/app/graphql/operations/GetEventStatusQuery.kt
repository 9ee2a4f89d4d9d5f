/*
 * Describes the GraphQL query that reads one event's id and status by event ID. serializeVariables
 * passes the query object to EventInputAdapter to write its variables. adapter() wraps
 * EventFieldAdapter so the response is parsed into Data, whose event field is nullable.
 */
package app.graphql.operations

import app.event.query.EventStatus
import app.graphql.adapter.EventFieldAdapter
import app.graphql.adapter.EventInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetEventStatusQuery(
    val eventId: String,
) : Query<GetEventStatusQuery.Data> {
    companion object {
        /**
         * The dollar sign is escaped so $eventId stays a GraphQL variable rather than a Kotlin
         * string template.
         */
        fun text(): String = "query getEventStatus(\$eventId: ID!) { event(id: \$eventId) { id status } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EventInputAdapter.toJson(writer, customScalarAdapters, this@GetEventStatusQuery)
    }

    override fun adapter(): Adapter<Data> =
        EventFieldAdapter.obj()

    override fun document(): String = text()

    override fun id(): String =
        "17eabfc17f63eecaa5554172dee79b217b749f1fd3d43d37f0c2f2e913c24942"

    override fun name(): String = "getEventStatus"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    data class Data(
        val event: Event?
    ) : Query.Data

    /**
     * status is held as the app's EventStatus type rather than as a raw string.
     */
    data class Event(
        val id: String,
        val status: EventStatus
    )
}
