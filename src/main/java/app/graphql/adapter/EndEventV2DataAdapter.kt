package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.EndEventV2Mutation

/**
 * endEventV2 is kept as an untyped value. No check follows, so a response without the field gives
 * null.
 */
object EndEventV2DataAdapter : b_2<EndEventV2Mutation.Data2> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): EndEventV2Mutation.Data2 {
        // This stays null unless Y0 selects "endEventV2".
        var _endEventV2: Any? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> _endEventV2 = d_2.m.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return EndEventV2Mutation.Data2(
            endEventV2 = _endEventV2
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: EndEventV2Mutation.Data2
    ) {
        writer.i1("endEventV2")
        d_2.m.toJson(writer, customScalarAdapters, value.endEventV2)
    }

    private val RESPONSE_NAMES = listOf("endEventV2")
}
