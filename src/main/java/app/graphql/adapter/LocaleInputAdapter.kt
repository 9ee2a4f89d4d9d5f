/*
 * Writes the event formats query's single variable, locale, as a JSON string. Parsing is refused.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventFormatsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocaleInputAdapter : Adapter<GetEventFormatsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventFormatsQuery {
    // Any attempt to decode throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventFormatsQuery) {
    // The name is written directly, so the caller must already have opened the variables object.
    writer.name("locale")
    StringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
