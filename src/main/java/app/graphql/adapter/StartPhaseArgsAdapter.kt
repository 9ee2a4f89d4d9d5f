package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import adapters.TimerInputAdapter
import app.graphql.operations.StartEventV2Mutation

/**
 * Write-only. toJson emits the single startPhaseInput key, and fromJson always throws
 * IllegalStateException from error().
 */
object StartPhaseArgsAdapter : b_2<StartEventV2Mutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): StartEventV2Mutation {
    // Input type used in output position
    error("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: StartEventV2Mutation) {
    writer.i1("startPhaseInput")
    d_2.d(TimerInputAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.startPhaseInput)
  }
}
