package app.draft2

object MatchesV2Adapter : A3.b_2<MatchesV2> {
    /**
     * Each name's position is its branch index in fromJson, so reordering this list means
     * renumbering those branches.
     */
    val RESPONSE_NAMES = listOf("matchId", "isBye", "teamIds", "results", "tableNumber")
    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): MatchesV2 {
        var matchId: String? = null
        var isBye: Boolean? = null
        var teamIds: List<String>? = null
        var results: List<MatchesV2.Result2>? = null
        var tableNumber: Int? = null
        // The loop exits on the first Y0 result outside 0..4. Fields never matched stay null, and
        // a repeated index overwrites the earlier value.
        while(true) {
            when(reader.Y0(RESPONSE_NAMES)) {
                0 -> matchId = A3.d_2.a.fromJson(reader, customScalarAdapters)
                1 -> isBye = A3.d_2.l.fromJson(reader, customScalarAdapters)
                2 -> teamIds = A3.d_2.a(A3.d_2.a).fromJson(reader, customScalarAdapters)
                3 -> results = A3.d_2.b(A3.d_2.a(A3.d_2.c(ResultAdapter, true))).fromJson(reader, customScalarAdapters)
                4 -> tableNumber = A3.d_2.k.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing matchId or teamIds throws NullPointerException here. The other three fields
        // pass through as null.
        return MatchesV2(
            matchId = matchId!!,
            isBye = isBye,
            teamIds = teamIds!!,
            results = results,
            tableNumber = tableNumber
        )
    }

    /**
     * Writes all five names in RESPONSE_NAMES order, including the nullable ones.
     */
    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, value: MatchesV2) {
        writer.i1("matchId")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.matchId)
        writer.i1("isBye")
        A3.d_2.l.toJson(writer, customScalarAdapters, value.isBye)
        writer.i1("teamIds")
        A3.d_2.a(A3.d_2.a).b(writer, customScalarAdapters, value.teamIds)
        writer.i1("results")
        A3.d_2.b(A3.d_2.a(A3.d_2.c(ResultAdapter, true))).toJson(writer, customScalarAdapters, value.results)
        writer.i1("tableNumber")
        A3.d_2.k.toJson(writer, customScalarAdapters, value.tableNumber)
    }
}
