package app.draft2

object SeatAdapter : A3.b_2<DeckConstruction.Seat> {
  /**
   * Only __typename is picked out here; SeatAdapter2 reads the rest.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): DeckConstruction.Seat {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> __typename = A3.d_2.a.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewind so the fragment adapter reads the same object from its start.
    reader.k()
    val seatV2 = SeatAdapter2.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here.
    return DeckConstruction.Seat(__typename = __typename!!, seatV2 = seatV2)
  }

  override fun toJson(
    writer: E3.g_2,
    customScalarAdapters: A3.k_2,
    value: DeckConstruction.Seat
  ) {
    writer.i1("__typename")
    A3.d_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // The seat fields go out through the same writer right after __typename.
    SeatAdapter2.toJson(writer, customScalarAdapters, value.seatV2)
  }
}
