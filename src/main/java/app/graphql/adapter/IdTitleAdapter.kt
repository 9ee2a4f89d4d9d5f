package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.GetEventTitleQuery

/**
 * Maps an event's id and title, and both must be present when reading.
 */
object IdTitleAdapter : b_2<GetEventTitleQuery.Event2> {
    private val RESPONSE_NAMES = listOf("id", "title")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): GetEventTitleQuery.Event2 {
        var id: String? = null
        var title: String? = null

        // The loop stops on any result other than 0 or 1. If a key comes back twice, the later
        // value wins.
        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> title = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If id or title never appeared, the !! throws a NullPointerException instead of building
        // a partial Event2.
        return GetEventTitleQuery.Event2(
                id = id!!, 
                title = title!!)
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: GetEventTitleQuery.Event2) {
        writer.i1("id")
        d_2.a.toJson(writer, customScalarAdapters, value.id)
        writer.i1("title")
        d_2.a.toJson(writer, customScalarAdapters, value.title)
    }
}
