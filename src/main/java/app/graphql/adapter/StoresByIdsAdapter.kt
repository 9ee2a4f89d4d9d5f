/*
 * Maps StoresByIdsQuery.Data to and from JSON through the required list storesByIds. Each element
 * goes through StoreNodeAdapter2 wrapped by obj(true). That wrapper buffers the element's object
 * so StoreNodeAdapter2 can rewind it and read the fragment.
 */
package app.graphql.adapter

import app.graphql.operations.StoresByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object StoresByIdsAdapter : Adapter<StoresByIdsQuery.Data> {
    private val RESPONSE_NAMES = listOf("storesByIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoresByIdsQuery.Data {
        var _storesByIds: List<StoresByIdsQuery.StoresById>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads the JSON array element by element, and an empty array gives an
                // empty list.
                0 -> _storesByIds = app.graphql.adapter.StoreNodeAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing storesByIds key leaves the variable null, and the !! throws
        // NullPointerException.
        return StoresByIdsQuery.Data(storesByIds = _storesByIds!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoresByIdsQuery.Data) {
        writer.name("storesByIds")
        app.graphql.adapter.StoreNodeAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.storesByIds)

    }
}
