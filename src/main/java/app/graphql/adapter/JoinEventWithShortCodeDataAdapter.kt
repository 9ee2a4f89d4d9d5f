package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.JoinEventWithShortCodeMutation

object JoinEventWithShortCodeDataAdapter : b_2<JoinEventWithShortCodeMutation.Data2> {
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: k_2
    ): JoinEventWithShortCodeMutation.Data2 {
        var joinEventWithShortCode: String? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                // The String cast throws if the field is present but not a String, so the check
                // below only catches an absent field.
                0 -> joinEventWithShortCode = d_2.a.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }
        // This is reached with null only when "joinEventWithShortCode" never appeared in the
        // response.
        check(joinEventWithShortCode != null)
        return JoinEventWithShortCodeMutation.Data2(
            joinEventWithShortCode = joinEventWithShortCode
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: JoinEventWithShortCodeMutation.Data2
    ) {
        writer.i1("joinEventWithShortCode")
        d_2.a.toJson(writer, customScalarAdapters, value.joinEventWithShortCode)
    }

    private val RESPONSE_NAMES = listOf("joinEventWithShortCode")
}
