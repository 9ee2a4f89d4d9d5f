/*
 * Defines the Apollo query that lists the queues of one event. eventId is written as the $eventId
 * variable, and QUERY_DOCUMENT is the text sent. adapter() decodes the reply into Data, a list of
 * Queue entries, each wrapping __typename and a QueueObject built from the QueueObject fragment.
 */
package app.graphql.operations

import app.draft2.QueueObject
import app.graphql.adapter.EventIdInputAdapter3
import app.graphql.adapter.QueuesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetQueuesQuery(
    val eventId: String
) : Query<GetQueuesQuery.Data> {

    /**
     * Unlike the nullable roots of the other queries, queues is declared non-null, so Data always
     * holds a list; that list may be empty.
     */
    data class Data(
        val queues: List<Queue>
    ) : Query.Data

    /**
     * __typename and queueObject are both read from one element of the queues array, since the
     * selection places them side by side.
     */
    data class Queue(
        val __typename: String,
        val queueObject: QueueObject
    )

    override fun id(): String = "3de09b75bbdd9d6fbc5a7995b80d5ac5bdf8dbf8a8b0244c5a2b45b9282ffab3"

    override fun name(): String = "getQueues"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    // Query document text
    override fun document(): String = QUERY_DOCUMENT

    // Response adapter for Data
    override fun adapter(): Adapter<Data> = QueuesAdapter.obj()

    // Writes eventId as a query variable
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EventIdInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * The QueueObject fragment targets the Queue type. It supplies the fields behind
         * QueueObject, among them groupSize, queueSize, players and isGlobal.
         */
        val QUERY_DOCUMENT: String = """query getQueues(${'$'}eventId: ID!) { queues(eventId: ${'$'}eventId) { __typename ...QueueObject } }  fragment QueueObject on Queue { queueId eventId name description groupSize isGlobal queueSize players }"""
    }
}
