package app.graphql.adapter

import app.graphql.operations.MatchFoundSubscription

/**
 * Serialize-only: fromJson always throws, and toJson writes eventId and personaId from the
 * subscription.
 */
object PersonaInputAdapter : A3.b_2<MatchFoundSubscription> {

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): MatchFoundSubscription {
      error("Input type used in output position")
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: MatchFoundSubscription) {
      writer.i1("eventId")
      A3.d_2.a.toJson(writer, customScalarAdapters, value.eventId)
      writer.i1("personaId")
      A3.d_2.a.toJson(writer, customScalarAdapters, value.personaId)
    }
}
