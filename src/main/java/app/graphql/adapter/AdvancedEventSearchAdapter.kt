package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import adapters.SearchFilterAdapter
import app.graphql.operations.AdvancedEventSearchQuery

/**
 * Serializes only the advancedEventSearch value of the query. fromJson always throws
 * IllegalStateException, so this adapter is write-only.
 */
object AdvancedEventSearchAdapter : b_2<AdvancedEventSearchQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): AdvancedEventSearchQuery {
    // Input type used in output position
    error("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: AdvancedEventSearchQuery) {
    writer.i1("advancedEventSearch")
    d_2.d(SearchFilterAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.advancedEventSearch)
  }
}
