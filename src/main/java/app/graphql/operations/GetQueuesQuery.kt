package app.graphql.operations

import A3.A_2
import A3.b_2
import A3.d
import A3.k_2
import A3.w_2
import E3.g_2
import app.draft2.QueueObject
import app.graphql.adapter.EventIdInputAdapter3
import app.graphql.adapter.QueuesAdapter

data class GetQueuesQuery(
    val eventId: String
) : A_2<GetQueuesQuery.Data> {

    /**
     * Non-null list, so there is no null case to handle, but it can still be empty.
     */
    data class Data(
        val queues: List<Queue>
    ) : w_2.a_2

    data class Queue(
        val __typename: String,
        val queueObject: QueueObject
    )

    override fun id(): String = "3de09b75bbdd9d6fbc5a7995b80d5ac5bdf8dbf8a8b0244c5a2b45b9282ffab3"

    override fun name(): String = "getQueues"

    // Query document text
    override fun c(): String = QUERY_DOCUMENT

    // Response adapter for Data
    override fun b(): b_2<Data> = QueuesAdapter.d()

    // Writes eventId as a query variable
    override fun a(writer: g_2, customScalarAdapters: k_2) {
        EventIdInputAdapter3.write(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * The QueueObject fragment is declared on the Queue type. ${'$'} keeps $eventId from being
         * read as a Kotlin template.
         */
        val QUERY_DOCUMENT: String = """query getQueues(${'$'}eventId: ID!) { queues(eventId: ${'$'}eventId) { __typename ...QueueObject } }  fragment QueueObject on Queue { queueId eventId name description groupSize isGlobal queueSize players }"""
    }
}
