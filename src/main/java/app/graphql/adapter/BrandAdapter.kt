package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetEventTypesQuery

/**
 * Holds one supported brand, and brandId and brandName are both required strings.
 */
object BrandAdapter : b_2<GetEventTypesQuery.SupportedBrand> {
    private val RESPONSE_NAMES = listOf("brandId", "brandName")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetEventTypesQuery.SupportedBrand {
        var brandId: String? = null
        var brandName: String? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> brandId = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> brandName = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either field is missing, this throws a NullPointerException. That failure propagates
        // and fails the whole enclosing eventTypes read.
        return GetEventTypesQuery.SupportedBrand(
                brandId = brandId!!, 
                brandName = brandName!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: GetEventTypesQuery.SupportedBrand) {
        writer.i1("brandId")
        d_2.a.toJson(writer, customScalarAdapters, value.brandId)
        writer.i1("brandName")
        d_2.a.toJson(writer, customScalarAdapters, value.brandName)
    }
}
