package app.graphql.operations

import A3.A_2
import A3.b_2
import A3.d
import A3.k_2
import A3.w_2
import E3.g_2
import app.draft2.Registration
import app.graphql.adapter.EventDataAdapter
import app.graphql.adapter.EventInputAdapter2

data class GetRegisteredPlayersListQuery(
    val eventId: String
) : A_2<GetRegisteredPlayersListQuery.Data> {

    /**
     * There are two levels of null: the event itself can be absent, and so can its
     * registeredPlayers list.
     */
    data class Data(
        val event: Event?
    ) : w_2.a_2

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

    // Query document text
    override fun c(): String = QUERY_DOCUMENT

    // Response adapter for Data
    override fun b(): b_2<Data> = EventDataAdapter.d()

    // Writes eventId as a query variable
    override fun a(writer: g_2, customScalarAdapters: k_2) {
        EventInputAdapter2.write(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * id is selected beside registeredPlayers so that Event.id is filled from the same
         * response. ${'$'} keeps $eventId literal.
         */
        val QUERY_DOCUMENT: String = """query getRegisteredPlayersList(${'$'}eventId: ID!) { event(id: ${'$'}eventId) { id registeredPlayers { __typename ...Registration } } }  fragment Registration on Registration { id personaId displayName firstName lastName }"""
    }
}
