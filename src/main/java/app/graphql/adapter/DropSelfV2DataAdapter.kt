package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.DropSelfV2Mutation

/**
 * dropSelfV2 is kept as an untyped value. No check follows, so a response without the field gives
 * null.
 */
object DropSelfV2DataAdapter : b_2<DropSelfV2Mutation.Data2> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): DropSelfV2Mutation.Data2 {
        // This stays null unless "dropSelfV2" is selected by Y0.
        var _dropSelfV2: Any? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> _dropSelfV2 = d_2.m.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return DropSelfV2Mutation.Data2(
            dropSelfV2 = _dropSelfV2
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: DropSelfV2Mutation.Data2
    ) {
        writer.i1("dropSelfV2")
        d_2.m.toJson(writer, customScalarAdapters, value.dropSelfV2)
    }

    private val RESPONSE_NAMES = listOf("dropSelfV2")
}
