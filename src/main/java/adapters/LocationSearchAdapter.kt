package adapters

import A3.b_2
import A3.d_2
import A3.k_2
import A3.y_2
import E3.f_2
import E3.g_2
import app.event.query.StoreByLocationInput

/**
 * StoreByLocationInput Input
 */

object LocationSearchAdapter: b_2<StoreByLocationInput> {
    /**
     * Input only; reading one back always throws IllegalStateException.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): StoreByLocationInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * latitude, longitude and maxMeters are required and always written. page, pageSize and
     * isPremium are left out unless they are y_2.c_2 values.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: StoreByLocationInput) {
        writer.i1("latitude")
        d_2.c.toJson(writer, customScalarAdapters, value.latitude)
        writer.i1("longitude")
        d_2.c.toJson(writer, customScalarAdapters, value.longitude)
        writer.i1("maxMeters")
        d_2.b.toJson(writer, customScalarAdapters, value.maxMeters)
        if (value.page is y_2.c_2) {
            writer.i1("page")
            d_2.e(d_2.m).toJson(writer, customScalarAdapters, value.page)
        }
        if (value.pageSize is y_2.c_2) {
            writer.i1("pageSize")
            d_2.e(d_2.m).toJson(writer, customScalarAdapters, value.pageSize)
        }
        if (value.isPremium is y_2.c_2) {
            writer.i1("isPremium")
            d_2.e(d_2.l).toJson(writer, customScalarAdapters, value.isPremium)
        }
    }
}
