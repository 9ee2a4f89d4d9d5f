package app.graphql.adapter

import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.operations.GetPlayerStandingQuery

object EventIdInputAdapter2 : JsonAdapter<GetPlayerStandingQuery> {
  /**
   * This type is only sent as request variables. Reading one from a response always throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPlayerStandingQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPlayerStandingQuery
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  /**
   * Writes the single eventId variable as a name/value pair into an object that is already open.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPlayerStandingQuery
  ) {
    writer.name("eventId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.eventId)
  }
}
