/*
 * Maps the pageInfo object of StoreByLocationQuery, made of three required integers, to and from
 * JSON. StoresPageAdapter calls it through obj(), which opens and closes the object around these
 * calls.
 */
package app.graphql.adapter

import app.graphql.operations.StoreByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter : Adapter<StoreByLocationQuery.PageInfo> {
  /**
   * Order matters: selectName returns a position in this list, and the when branches below rely on
   * 0, 1 and 2 matching it.
   */
  private val RESPONSE_NAMES = listOf("pageSize", "page", "totalResults")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByLocationQuery.PageInfo {
    var pageSize: Int? = null
    var page: Int? = null
    var totalResults: Int? = null
    // Fields may arrive in any order; for example {"totalResults":40,"page":2,"pageSize":20}
    // matches index 2, then 1, then 0, and the loop then exits.
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        0 -> pageSize = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> page = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> totalResults = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws a NullPointerException if its field never appeared, so a response lacking,
    // say, totalResults fails here instead of yielding a partial PageInfo.
    return StoreByLocationQuery.PageInfo(
      pageSize = pageSize!!,
      page = page!!,
      totalResults = totalResults!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByLocationQuery.PageInfo) {
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("totalResults")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalResults)
  }
}
