/*
 * Converts one event type between JSON and GetEventTypesQuery.EventType: a required typeName
 * string, a required typeTag object and an optional supportedBrands list. EventTypesAdapter calls
 * it for each array element, and it passes typeTag to TypenameAdapter and each brand to
 * BrandAdapter.
 */
package app.graphql.adapter

import app.graphql.operations.GetEventTypesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EventTypeAdapter : Adapter<GetEventTypesQuery.EventType> {
    /**
     * These indexes must match the when branches: 0 is typeName, 1 is typeTag and 2 is
     * supportedBrands.
     */
    private val RESPONSE_NAMES = listOf("typeName", "typeTag", "supportedBrands")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventTypesQuery.EventType {
        var typeName: String? = null
        var typeTag: GetEventTypesQuery.TypeTag? = null
        var supportedBrands: List<GetEventTypesQuery.SupportedBrand>? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) requests the buffered object wrapper, which TypenameAdapter needs
                // because it rewinds the reader to read the same object a second time.
                1 -> typeTag = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null decode to a null list, while a non-null array must
                // hold brand objects, each one wrapped by obj().
                2 -> supportedBrands = BrandAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only typeName and typeTag are forced with !!, so supportedBrands stays null when it is
        // absent or null in the JSON.
        return GetEventTypesQuery.EventType(
                typeName = typeName!!, 
                typeTag = typeTag!!, 
                supportedBrands = supportedBrands)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: GetEventTypesQuery.EventType) {
        writer.name("typeName")
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        writer.name("typeTag")
        TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.typeTag)
        writer.name("supportedBrands")
        BrandAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.supportedBrands)
    }
}
