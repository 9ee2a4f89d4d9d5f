package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.StoreByLocationQuery

/**
 * A page of stores. pageInfo and stores are required, while hasMoreResults may be null.
 */
object StoresPageAdapter : b_2<StoreByLocationQuery.StoresByLocation> {
  private val RESPONSE_NAMES = listOf("pageInfo", "hasMoreResults", "stores")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): StoreByLocationQuery.StoresByLocation {
    var pageInfo: StoreByLocationQuery.PageInfo? = null
    var hasMoreResults: Boolean? = null
    var stores: List<StoreByLocationQuery.Store>? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      // Branch numbers must follow RESPONSE_NAMES order: 0 pageInfo, 1 hasMoreResults, 2 stores.
      when (__typename) {
        0 -> pageInfo = d_2.d(PageInfoAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
        1 -> hasMoreResults = d_2.l.fromJson(reader, customScalarAdapters)
        2 -> stores = d_2.a(d_2.c(StoreNodeAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    @Suppress("NAME_SHADOWING")
    val pageInfo = pageInfo

    @Suppress("NAME_SHADOWING")
    val stores = stores

    // hasMoreResults is passed as read, so a missing key gives null. The other two throw
    // NullPointerException when absent.
    return StoreByLocationQuery.StoresByLocation(
      pageInfo = pageInfo!!,
      hasMoreResults = hasMoreResults,
      stores = stores!!
    )
  }

  /**
   * Keys are written in the same order as RESPONSE_NAMES.
   */
  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: StoreByLocationQuery.StoresByLocation) {
    writer.i1("pageInfo")
    d_2.d(PageInfoAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.i1("hasMoreResults")
    d_2.l.toJson(writer, customScalarAdapters, value.hasMoreResults)
    writer.i1("stores")
    d_2.a(d_2.c(StoreNodeAdapter, true)).b(writer, customScalarAdapters, value.stores)
  }
}
