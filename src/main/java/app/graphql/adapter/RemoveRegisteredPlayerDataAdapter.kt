package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.graphql.operations.UnRegisterPlayerMutation

/**
 * No check follows the loop, and the cast is to a nullable type, so an absent
 * removeRegisteredPlayer leaves null.
 */
object RemoveRegisteredPlayerDataAdapter : b_2<UnRegisterPlayerMutation.Data2> {
    override fun fromJson(reader: f_2, customScalarAdapters: k_2): UnRegisterPlayerMutation.Data2 {
        var _removeRegisteredPlayer: UnRegisterPlayerMutation.RemoveRegisteredPlayer? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                // The same d_2.b(d_2.d(IdResultAdapter, false, 1, null)) chain is used in toJson,
                // so change both together.
                0 -> _removeRegisteredPlayer =
                    d_2.b(d_2.d(IdResultAdapter, false, 1, null)).fromJson(reader, customScalarAdapters) as UnRegisterPlayerMutation.RemoveRegisteredPlayer?
                else -> break
            }
        }


        return UnRegisterPlayerMutation.Data2(
            removeRegisteredPlayer = _removeRegisteredPlayer
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: k_2,
        value: UnRegisterPlayerMutation.Data2
    ) {
        writer.i1("removeRegisteredPlayer")
        d_2.b(d_2.d(IdResultAdapter, false, 1, null)).toJson(writer, customScalarAdapters, value.removeRegisteredPlayer)
    }

    private val RESPONSE_NAMES = listOf("removeRegisteredPlayer")
}
