/*
 * Declares the Apollo query that lists an event's registered players. eventId is written as the
 * $eventId variable, which the document passes to the event field's id argument, and adapter()
 * decodes the reply into Data. The response is nested: a nullable Event holds its id and a
 * nullable list of RegisteredPlayer, each wrapping __typename and a Registration.
 */
package app.graphql.operations

import app.draft2.Registration
import app.graphql.adapter.EventDataAdapter
import app.graphql.adapter.EventInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetRegisteredPlayersListQuery(
    val eventId: String
) : Query<GetRegisteredPlayersListQuery.Data> {

    /**
     * Both event and its registeredPlayers list are nullable, so a caller needs two null checks
     * before reaching any Registration.
     */
    data class Data(
        val event: Event?
    ) : Query.Data

    /**
     * id is the event's id from the response, selected next to registeredPlayers;
     * registeredPlayers is null when the server returns no list.
     */
    data class Event(
        val id: String,
        val registeredPlayers: List<RegisteredPlayer>?
    )

    data class RegisteredPlayer(
        val __typename: String,
        val registration: Registration
    )

    override fun id(): String = "d203e0db6a01dfd1ec84ad9be6d6c86e2d267069a3ad8de032360e0400160598"

    override fun name(): String = "getRegisteredPlayersList"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    // Query document text
    override fun document(): String = QUERY_DOCUMENT

    // Response adapter for Data
    override fun adapter(): Adapter<Data> = EventDataAdapter.obj()

    // Writes eventId as a query variable
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EventInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * Here the variable is bound to the event field's argument named id, not eventId. The
         * Registration fragment supplies the identity and name fields for each entry.
         */
        val QUERY_DOCUMENT: String = """query getRegisteredPlayersList(${'$'}eventId: ID!) { event(id: ${'$'}eventId) { id registeredPlayers { __typename ...Registration } } }  fragment Registration on Registration { id personaId displayName firstName lastName }"""
    }
}
