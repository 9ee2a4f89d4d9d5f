/*
 * Writes the startPhaseInput variable of StartEventV2Mutation and hands its object value to
 * TimerInputAdapter through obj(); fromJson always throws because this adapter only writes.
 */
package app.graphql.adapter

import adapters.TimerInputAdapter
import app.graphql.operations.StartEventV2Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StartPhaseArgsAdapter : Adapter<StartEventV2Mutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartEventV2Mutation {
    // Input type used in output position
    error("Input type used in output position")
  }

  /**
   * Only the name/value pair is written, so the caller must already have an object open.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartEventV2Mutation) {
    writer.name("startPhaseInput")
    TimerInputAdapter.obj().toJson(writer, customScalarAdapters, value.startPhaseInput)
  }
}
