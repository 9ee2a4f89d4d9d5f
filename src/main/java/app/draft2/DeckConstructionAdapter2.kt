package app.draft2

object DeckConstructionAdapter2 : A3.b_2<DeckConstruction> {
  val RESPONSE_NAMES: List<String> = listOf("timerId", "seats")

  override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): DeckConstruction {
    var timerId: String? = null
    var seats: List<DeckConstruction.Seat>? = null
    loop@ while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> timerId = A3.d_2.i.fromJson(reader, customScalarAdapters)
        // Each list element is read by SeatAdapter, which rewinds within that element.
        1 -> seats = A3.d_2.a(A3.d_2.c(SeatAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // seats is required: if it is missing this throws NullPointerException, while timerId may stay
    // null.
    return DeckConstruction(timerId = timerId, seats = seats!!)
  }

  override fun toJson(
    writer: E3.g_2,
    customScalarAdapters: A3.k_2,
    value: DeckConstruction
  ) {
    writer.i1("timerId")
    A3.d_2.i.toJson(writer, customScalarAdapters, value.timerId)
    writer.i1("seats")
    A3.d_2.a(A3.d_2.c(SeatAdapter, true)).b(writer, customScalarAdapters, value.seats)
  }
}
