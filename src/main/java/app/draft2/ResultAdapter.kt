package app.draft2

object ResultAdapter : A3.b_2<MatchesV2.Result2> {
    /**
     * teamResultV2 has no entry here, so this loop only ever fills __typename.
     */
    val RESPONSE_NAMES = listOf("__typename")
        override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): MatchesV2.Result2 {
            var __typename: String? = null
            var teamResultV2: TeamResult? = null

            // Ends on the first Y0 result other than 0.
            while(true) {
                when(reader.Y0(RESPONSE_NAMES)) {
                    0 -> __typename = A3.d_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.k()
            // teamResultV2 is read by TeamResultAdapter from the same reader, after the loop and
            // the k() call.
            teamResultV2 = TeamResultAdapter.fromJson(reader, customScalarAdapters)
            return MatchesV2.Result2(
                __typename = __typename!!,
                teamResultV2 = teamResultV2
            )
        }

        override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, value: MatchesV2.Result2) {
            writer.i1("__typename")
            A3.d_2.a.toJson(writer, customScalarAdapters, value.__typename)
            // No i1 name is written before this call, unlike __typename.
            TeamResultAdapter.toJson(writer, customScalarAdapters, value.teamResultV2)
        }
}
