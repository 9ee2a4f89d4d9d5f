/*
 * Converts the page information of an advanced event search result, three integers page, pageSize
 * and totalResults, between JSON and AdvancedEventSearchQuery.PageInfo. fromJson collects the
 * fields in any order, and writeTo emits them in list order; neither opens nor closes the object
 * itself.
 */
package app.graphql.adapter

import app.graphql.operations.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PaginationAdapter : Adapter<AdvancedEventSearchQuery.PageInfo> {
  /**
   * Each name's index is its branch number in fromJson, so this order and the when branches must
   * change together.
   */
  private val FIELD_NAMES = listOf("page", "pageSize", "totalResults")

  /**
   * All three fields are required: {"page":2,"pageSize":20,"totalResults":45} gives PageInfo(2,
   * 20, 45), while the same object without totalResults throws NullPointerException when the value
   * is built. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdvancedEventSearchQuery.PageInfo {
    var page: Int? = null
    var pageSize: Int? = null
    var totalResults: Int? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // IntAdapter is not nullable, so a JSON null here fails instead of producing a missing
        // page.
        0 -> page = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> pageSize = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> totalResults = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AdvancedEventSearchQuery.PageInfo(
      page = page!!,
      pageSize = pageSize!!,
      totalResults = totalResults!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.PageInfo
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.PageInfo
  ) {
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, `value`.page)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, `value`.pageSize)
    writer.name("totalResults")
    IntAdapter.toJson(writer, customScalarAdapters, `value`.totalResults)
  }
}
