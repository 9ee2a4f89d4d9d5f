package adapters

import A3.b_2
import A3.d_2
import A3.k_2
import A3.y_2
import E3.f_2
import E3.g_2
import app.event.query.AdvancedEventSearchQuery

/**
 * AdvancedEventSearchQuery Input
 */

object SearchFilterAdapter: b_2<AdvancedEventSearchQuery> {
    /**
     * Reading this type back always throws IllegalStateException, because it is only ever written
     * out.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): AdvancedEventSearchQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Every field here is optional. A key is written only when its value is a y_2.c_2; any other
     * value leaves the key out of the object entirely.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: AdvancedEventSearchQuery) {
        if (value.lat is y_2.c_2) {
            writer.i1("lat")
            d_2.e(d_2.j).toJson(writer, customScalarAdapters, value.lat)
        }
        if (value.lng is y_2.c_2) {
            writer.i1("lng")
            d_2.e(d_2.j).toJson(writer, customScalarAdapters, value.lng)
        }
        if (value.maxMeters is y_2.c_2) {
            writer.i1("maxMeters")
            d_2.e(d_2.m).toJson(writer, customScalarAdapters, value.maxMeters)
        }
        if (value.tags is y_2.c_2) {
            writer.i1("tags")
            // Each tag element goes through TagInputAdapter, so every entry carries both tag and
            // modifier.
            d_2.e(d_2.b(d_2.a(d_2.d(TagInputAdapter, false)))).toJson(writer, customScalarAdapters, value.tags)
        }
        if (value.sort is y_2.c_2) {
            // sort and sortDirection are checked separately, so either can be sent without the
            // other.
            writer.i1("sort")
            d_2.e(d_2.b(SortAdapter)).toJson(writer, customScalarAdapters, value.sort)
        }
        if (value.sortDirection is y_2.c_2) {
            writer.i1("sortDirection")
            d_2.e(d_2.b(SortDirectionAdapter)).toJson(writer, customScalarAdapters, value.sortDirection)
        }
        if (value.orgs is y_2.c_2) {
            writer.i1("orgs")
            d_2.e(d_2.b(d_2.a(d_2.a))).toJson(writer, customScalarAdapters, value.orgs)
        }
        if (value.startDate is y_2.c_2) {
            writer.i1("startDate")
            d_2.e(d_2.m).toJson(writer, customScalarAdapters, value.startDate)
        }
        if (value.endDate is y_2.c_2) {
            writer.i1("endDate")
            d_2.e(d_2.m).toJson(writer, customScalarAdapters, value.endDate)
        }
        if (value.page is y_2.c_2) {
            writer.i1("page")
            d_2.e(d_2.m).toJson(writer, customScalarAdapters, value.page)
        }
        if (value.pageSize is y_2.c_2) {
            writer.i1("pageSize")
            d_2.e(d_2.m).toJson(writer, customScalarAdapters, value.pageSize)
        }

    }
}
