package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.DropTeamsV2Mutation

/**
 * dropTeamsV2 is kept as an untyped value. No check follows, so a response without the field gives
 * null.
 */
object DropTeamsV2DataAdapter : b_2<DropTeamsV2Mutation.Data2> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): DropTeamsV2Mutation.Data2 {
        // This stays null unless Y0 selects "dropTeamsV2".
        var _dropTeamsV2: Any? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> _dropTeamsV2 = d_2.m.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return DropTeamsV2Mutation.Data2(
            dropTeamsV2 = _dropTeamsV2
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: DropTeamsV2Mutation.Data2
    ) {
        writer.i1("dropTeamsV2")
        d_2.m.toJson(writer, customScalarAdapters, value.dropTeamsV2)
    }

    private val RESPONSE_NAMES = listOf("dropTeamsV2")
}
