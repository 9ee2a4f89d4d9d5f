/*
 * Writes the advancedEventSearch variable of AdvancedEventSearchQuery as one name/value pair and
 * hands the value to SearchFilterAdapter wrapped by obj(); reading is refused.
 */
package app.graphql.adapter

import adapters.SearchFilterAdapter
import app.graphql.operations.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AdvancedEventSearchAdapter : Adapter<AdvancedEventSearchQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdvancedEventSearchQuery {
    // Input type used in output position
    error("Input type used in output position")
  }

  /**
   * Only the pair is emitted, so the caller must already have opened a JSON object on the writer;
   * obj() adds the braces around the nested filter value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdvancedEventSearchQuery) {
    writer.name("advancedEventSearch")
    SearchFilterAdapter.obj().toJson(writer, customScalarAdapters, value.advancedEventSearch)
  }
}
