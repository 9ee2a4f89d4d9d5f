package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the type name, then hands the whole object to SeatAdapter2. If __typename never appears,
 * building the result throws.
 */
object SeatDataAdapter : Adapter<PodV2.Seat> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodV2.Seat {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment fields can be read from it
        reader.rewind()
        val seatV2 = SeatAdapter2.fromJson(reader, customScalarAdapters)
        return PodV2.Seat(
            __typename = __typename!!,
            seatV2 = seatV2
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodV2.Seat) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No key is written before this call, so the fragment's fields go next to __typename
        // rather than under a nested name.
        SeatAdapter2.toJson(writer, customScalarAdapters, value.seatV2)
    }

}
