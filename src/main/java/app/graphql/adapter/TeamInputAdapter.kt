package app.graphql.adapter

import app.graphql.operations.LockTeamMutation

/**
 * Serialize-only: fromJson always throws, and toJson writes just eventId and teamCode from the
 * mutation.
 */
object TeamInputAdapter : A3.b_2<LockTeamMutation> {

    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): LockTeamMutation {
      error("Input type used in output position")
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: LockTeamMutation) {
      writer.i1("eventId")
      A3.d_2.a.toJson(writer, customScalarAdapters, value.eventId)
      writer.i1("teamCode")
      A3.d_2.a.toJson(writer, customScalarAdapters, value.teamCode)
    }
}
