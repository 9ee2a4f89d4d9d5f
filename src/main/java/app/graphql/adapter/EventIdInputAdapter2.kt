/*
 * Writes GetPlayerStandingQuery as a single string field named eventId, without surrounding object
 * braces, and refuses to read.
 */
package app.graphql.adapter

import app.graphql.operations.GetPlayerStandingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdInputAdapter2 : Adapter<GetPlayerStandingQuery> {
  /**
   * Any attempt to decode throws IllegalStateException, so this adapter can only be used for
   * writing.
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

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPlayerStandingQuery
  ) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.eventId)
  }
}
