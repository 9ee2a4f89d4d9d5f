package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

/**
 * Reads the type name, then hands the whole object to SeatV2Adapter. If __typename never appears,
 * building the result throws.
 */
object SeatDataAdapter : b_2<PodV2.Seat> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): PodV2.Seat {
        var __typename: String? = null
        while (true) {
            when (reader.Y0(RESPONSE_NAMES)) {
                0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment fields can be read from it
        reader.k()
        val seatV2 = SeatV2Adapter.fromJson(reader, customScalarAdapters)
        return PodV2.Seat(
            __typename = __typename!!,
            seatV2 = seatV2
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: PodV2.Seat) {
        writer.i1("__typename")
        d_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // No key is written before this call, so the fragment's fields go next to __typename
        // rather than under a nested name.
        SeatV2Adapter.toJson(writer, customScalarAdapters, value.seatV2)
    }

}
