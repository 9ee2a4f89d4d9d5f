package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.RecordMatchResultV2Mutation

/**
 * The mutation result is kept untyped as Any?, so its shape is not checked here.
 */
object RecordMatchResultAdapter : b_2<RecordMatchResultV2Mutation.Data2> {
    private val RESPONSE_NAMES = listOf("recordMatchResultV2")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): RecordMatchResultV2Mutation.Data2 {
        var recordMatchResultV2: Any? = null

        while(true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> recordMatchResultV2 = d_2.m.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a missing recordMatchResultV2 yields Data2 with a null result
        // rather than an exception.
        return RecordMatchResultV2Mutation.Data2(
                recordMatchResultV2 = recordMatchResultV2
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2,
            value: RecordMatchResultV2Mutation.Data2) {
        writer.i1("recordMatchResultV2")
        d_2.m.toJson(writer, customScalarAdapters, value.recordMatchResultV2)
    }
}
