/*
 * Serializes PodV2 to and from JSON for Apollo. fromJson collects podNumber and seats by index,
 * and both are required. toJson writes them back in the same order, passing each seat to
 * SeatDataAdapter as a buffered object inside a list.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PodV2Adapter : Adapter<PodV2> {
    /**
     * Index 0 is podNumber and index 1 is seats, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("podNumber", "seats")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodV2 {
            var podNumber: Int? = null
            var seats: List<PodV2.Seat>? = null

            // Ends on the first selectName result other than 0 or 1. A repeated index overwrites the
            // earlier value.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> podNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each seat object before SeatDataAdapter reads it.
                    1 -> seats = SeatDataAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required, so a missing podNumber or seats throws a
            // NullPointerException at its !!.
            val valPodNumber = podNumber!!
            return PodV2(
                podNumber = valPodNumber,
                seats = seats!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodV2) {
            writer.name("podNumber")
            IntAdapter.toJson(writer, customScalarAdapters, value.podNumber)
            writer.name("seats")
            SeatDataAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.seats)
        }
}
