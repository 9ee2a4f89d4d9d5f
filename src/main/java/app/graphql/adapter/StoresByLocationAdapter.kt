/*
 * Handles the top-level data payload of StoreByLocationQuery. The required storesByLocation object
 * is read and written through StoresPageAdapter under obj(), and StoresPageAdapter in turn uses
 * PageInfoAdapter and StoreNodeAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.StoreByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StoresByLocationAdapter : Adapter<StoreByLocationQuery.Data> {
  private val RESPONSE_NAMES = listOf("storesByLocation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByLocationQuery.Data {
    var storesByLocation: StoreByLocationQuery.StoresByLocation? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        // There is no nullable() wrapper here, so a JSON null is not mapped to null, and a missing
        // field fails at storesByLocation!! below.
        0 -> storesByLocation = StoresPageAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return StoreByLocationQuery.Data(
      storesByLocation = storesByLocation!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByLocationQuery.Data) {
    writer.name("storesByLocation")
    StoresPageAdapter.obj().toJson(writer, customScalarAdapters, value.storesByLocation)
  }
}
