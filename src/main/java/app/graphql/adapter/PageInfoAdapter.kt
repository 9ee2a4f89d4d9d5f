package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.StoreByLocationQuery

/**
 * Paging counters for StoreByLocationQuery. All three are required Int values.
 */
object PageInfoAdapter : b_2<StoreByLocationQuery.PageInfo> {
  private val RESPONSE_NAMES = listOf("pageSize", "page", "totalResults")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): StoreByLocationQuery.PageInfo {
    var pageSize: Int? = null
    var page: Int? = null
    var totalResults: Int? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      // Branch numbers follow RESPONSE_NAMES order, so adding or reordering a name requires
      // renumbering these cases.
      when (__typename) {
        0 -> pageSize = d_2.b.fromJson(reader, customScalarAdapters)
        1 -> page = d_2.b.fromJson(reader, customScalarAdapters)
        2 -> totalResults = d_2.b.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any counter absent from the response makes its !! throw NullPointerException, so a partial
    // pageInfo never yields a PageInfo.
    return StoreByLocationQuery.PageInfo(
      pageSize = pageSize!!,
      page = page!!,
      totalResults = totalResults!!
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: StoreByLocationQuery.PageInfo) {
    writer.i1("pageSize")
    d_2.b.toJson(writer, customScalarAdapters, value.pageSize)
    writer.i1("page")
    d_2.b.toJson(writer, customScalarAdapters, value.page)
    writer.i1("totalResults")
    d_2.b.toJson(writer, customScalarAdapters, value.totalResults)
  }
}
