package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.StoreByLocationQuery

/**
 * Top-level data for StoreByLocationQuery. storesByLocation is required and is decoded by
 * StoresPageAdapter.
 */
object StoresByLocationAdapter : b_2<StoreByLocationQuery.Data2> {
  private val RESPONSE_NAMES = listOf("storesByLocation")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): StoreByLocationQuery.Data2 {
    var storesByLocation: StoreByLocationQuery.StoresByLocation? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      when (__typename) {
        0 -> storesByLocation = d_2.d(StoresPageAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    @Suppress("NAME_SHADOWING")
    val storesByLocation = storesByLocation

    // If storesByLocation never appears before the loop ends, the !! throws NullPointerException
    // instead of building Data2.
    return StoreByLocationQuery.Data2(
      storesByLocation = storesByLocation!!
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: StoreByLocationQuery.Data2) {
    writer.i1("storesByLocation")
    d_2.d(StoresPageAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.storesByLocation)
  }
}
