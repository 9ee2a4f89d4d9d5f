/*
 * Reads and writes one element of storesByIds, which is its __typename plus the Organization2
 * fragment. fromJson collects __typename, rewinds, and passes the whole object again to
 * app.draft2.OrganizationAdapter. This relies on a buffered reader, which StoresByIdsAdapter
 * supplies through obj(true) for every list element. toJson writes __typename and then the
 * fragment's fields into the same object.
 */
package app.graphql.adapter

import app.draft2.Organization2
import app.graphql.operations.StoresByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoreNodeAdapter2 : Adapter<StoresByIdsQuery.StoresById> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoresByIdsQuery.StoresById {
        var _typename: String? = null
        var __organization: Organization2? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Keys other than __typename do not match here; the fragment adapter reads them
                // after the rewind.
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment is read from the start of the same object again
        reader.rewind()

        __organization = app.draft2.OrganizationAdapter.fromJson(reader, customScalarAdapters)

        // _typename!! throws NullPointerException if the object had no __typename.
        return StoresByIdsQuery.StoresById(__typename = _typename!!, organization = __organization)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoresByIdsQuery.StoresById) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        app.draft2.OrganizationAdapter.toJson(writer, customScalarAdapters, value.organization)

    }
}
