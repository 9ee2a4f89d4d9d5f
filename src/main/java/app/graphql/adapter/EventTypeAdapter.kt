package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetEventTypesQuery

/**
 * Reads one event type, where typeName and typeTag are required and supportedBrands is optional.
 */
object EventTypeAdapter : b_2<GetEventTypesQuery.EventType> {
    private val RESPONSE_NAMES = listOf("typeName", "typeTag", "supportedBrands")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetEventTypesQuery.EventType {
        var typeName: String? = null
        var typeTag: GetEventTypesQuery.TypeTag? = null
        var supportedBrands: List<GetEventTypesQuery.SupportedBrand>? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> typeName = d_2.a.fromJson(reader, customScalarAdapters)
                // TypenameAdapter reads the same object a second time for its fragment, so it
                // consumes the whole typeTag value.
                1 -> typeTag = d_2.c(TypenameAdapter, true).fromJson(reader, customScalarAdapters)
                2 -> supportedBrands = d_2.b(d_2.a(d_2.d(BrandAdapter, false, 1, null))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // supportedBrands gets no !!, so a missing field leaves it null instead of throwing.
        return GetEventTypesQuery.EventType(
                typeName = typeName!!, 
                typeTag = typeTag!!, 
                supportedBrands = supportedBrands)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: GetEventTypesQuery.EventType) {
        writer.i1("typeName")
        d_2.a.toJson(writer, customScalarAdapters, value.typeName)
        writer.i1("typeTag")
        d_2.c(TypenameAdapter, true).toJson(writer, customScalarAdapters, value.typeTag)
        // The supportedBrands name is always written, even when its value is null.
        writer.i1("supportedBrands")
        d_2.b(d_2.a(d_2.d(BrandAdapter, false, 1, null))).toJson(writer, customScalarAdapters, value.supportedBrands)
    }
}
