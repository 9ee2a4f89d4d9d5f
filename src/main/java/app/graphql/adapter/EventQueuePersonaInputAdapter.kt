package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.JoinQueueMutation

/**
 * This adapter only writes, and fromJson always throws. Fields are written in the order eventId,
 * queueId, personaId.
 */
object EventQueuePersonaInputAdapter : b_2<JoinQueueMutation> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): JoinQueueMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: JoinQueueMutation) {
        writer.i1("eventId")
        d_2.a.toJson(writer, customScalarAdapters, value.eventId)
        writer.i1("queueId")
        d_2.a.toJson(writer, customScalarAdapters, value.queueId)
        writer.i1("personaId")
        d_2.a.toJson(writer, customScalarAdapters, value.personaId)
    }
}
