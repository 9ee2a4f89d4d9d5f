/*
 * Converts a supported brand object between JSON and GetEventTypesQuery.SupportedBrand by reading
 * and writing its brandId and brandName strings. EventTypeAdapter uses it for each element of the
 * supportedBrands list.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventTypesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BrandAdapter : Adapter<GetEventTypesQuery.SupportedBrand> {
    /**
     * selectName returns a position in this list, so index 0 must stay brandId and index 1
     * brandName to match the when branches below.
     */
    private val RESPONSE_NAMES = listOf("brandId", "brandName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventTypesQuery.SupportedBrand {
        var brandId: String? = null
        var brandName: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> brandId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> brandName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either never appeared in the object, its !! throws
        // NullPointerException and no partial brand is built.
        return GetEventTypesQuery.SupportedBrand(
                brandId = brandId!!, 
                brandName = brandName!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: GetEventTypesQuery.SupportedBrand) {
        writer.name("brandId")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandId)
        writer.name("brandName")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandName)
    }
}
