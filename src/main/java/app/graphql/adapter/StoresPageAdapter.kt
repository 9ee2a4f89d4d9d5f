/*
 * Converts the storesByLocation page of StoreByLocationQuery: pageInfo through PageInfoAdapter, an
 * optional hasMoreResults flag, and a required list of stores through StoreNodeAdapter. Parsing
 * collects the three fields in any order and then insists on pageInfo and stores. Writing emits
 * all three in a fixed order, with hasMoreResults as JSON null when it is absent.
 */
package app.graphql.adapter

import app.graphql.operations.StoreByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object StoresPageAdapter : Adapter<StoreByLocationQuery.StoresByLocation> {
  private val RESPONSE_NAMES = listOf("pageInfo", "hasMoreResults", "stores")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByLocationQuery.StoresByLocation {
    var pageInfo: StoreByLocationQuery.PageInfo? = null
    var hasMoreResults: Boolean? = null
    var stores: List<StoreByLocationQuery.Store>? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        0 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter accepts JSON null, so hasMoreResults is the only field here that
        // can stay null without failing.
        1 -> hasMoreResults = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each store object so StoreNodeAdapter can rewind over it; list() has
        // no nullable(), so the array itself must be present.
        2 -> stores = StoreNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without pageInfo or stores throws at the !!, while {"pageInfo":{...},"stores":[]}
    // yields an empty store list with hasMoreResults null.
    return StoreByLocationQuery.StoresByLocation(
      pageInfo = pageInfo!!,
      hasMoreResults = hasMoreResults,
      stores = stores!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByLocationQuery.StoresByLocation) {
    writer.name("pageInfo")
    PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("hasMoreResults")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMoreResults)
    writer.name("stores")
    StoreNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.stores)
  }
}
