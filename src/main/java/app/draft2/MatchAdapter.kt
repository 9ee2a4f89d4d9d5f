package app.draft2

object MatchAdapter : A3.b_2<RoundsV2.Match> {
  /**
   * Only __typename is picked out here; MatchesV2Adapter reads the rest.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): RoundsV2.Match {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> __typename = A3.d_2.a.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewind so the fragment adapter reads the same object from its start.
    reader.k()
    val matchesV2 = MatchesV2Adapter.fromJson(reader, customScalarAdapters)
    // __typename must be present, or this throws NullPointerException.
    return RoundsV2.Match(__typename = __typename!!, matchesV2 = matchesV2)
  }

  override fun toJson(
    writer: E3.g_2,
    customScalarAdapters: A3.k_2,
    value: RoundsV2.Match
  ) {
    writer.i1("__typename")
    A3.d_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // The MatchesV2 fields go out through the same writer right after __typename.
    MatchesV2Adapter.toJson(writer, customScalarAdapters, value.matchesV2)
  }
}
