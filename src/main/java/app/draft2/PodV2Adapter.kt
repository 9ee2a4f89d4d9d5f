package app.draft2

object PodV2Adapter : A3.b_2<PodV2> {
    val RESPONSE_NAMES = listOf("podNumber", "seats")
        override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): PodV2 {
            var podNumber: Int? = null
            var seats: List<PodV2.Seat>? = null

            // Ends on the first Y0 result other than 0 or 1. A repeated index overwrites the
            // earlier value.
            while(true) {
                when(reader.Y0(RESPONSE_NAMES)) {
                    0 -> podNumber = A3.d_2.b.fromJson(reader, customScalarAdapters)
                    1 -> seats = A3.d_2.a(A3.d_2.c(SeatDataAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // podNumber is checked before seats, and a missing value for either throws
            // NullPointerException.
            val valPodNumber = podNumber!!
            return PodV2(
                podNumber = valPodNumber,
                seats = seats!!
            )
        }

        override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, value: PodV2) {
            writer.i1("podNumber")
            A3.d_2.b.toJson(writer, customScalarAdapters, value.podNumber)
            writer.i1("seats")
            A3.d_2.a(A3.d_2.c(SeatDataAdapter, true)).b(writer, customScalarAdapters, value.seats)
        }
}
