/*
 * Writes the startPhaseInput variable of CreateNextRoundV2Mutation through TimerInputAdapter, the
 * same way StartPhaseArgsAdapter does for StartEventV2Mutation; reading throws.
 */
package app.graphql.adapter

import adapters.TimerInputAdapter
import app.graphql.operations.CreateNextRoundV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StartPhaseMutationAdapter : Adapter<CreateNextRoundV2Mutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNextRoundV2Mutation {
    // Input type used in output position
    error("Input type used in output position")
  }

  /**
   * obj() supplies the braces around the nested timer input, while the enclosing object must have
   * been begun by the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNextRoundV2Mutation) {
    writer.name("startPhaseInput")
    TimerInputAdapter.obj().toJson(writer, customScalarAdapters, value.startPhaseInput)
  }
}
