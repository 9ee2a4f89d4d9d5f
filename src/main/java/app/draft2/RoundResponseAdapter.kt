package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object RoundResponseAdapter : b_2<RoundsV2> {
  /**
   * A name's position in this list is its branch number in fromJson. Reordering or inserting a
   * name shifts every later field to the wrong branch.
   */
  val RESPONSE_NAMES: List<String> = listOf("roundId", "roundNumber", "isFinalRound", "isPlayoff", "isCertified", "matches", "pairingStrategy", "canRollback", "timerId")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): RoundsV2 {
    var roundId: String? = null
    var roundNumber: Int? = null
    var isFinalRound: Boolean? = null
    var isPlayoff: Boolean? = null
    var isCertified: Boolean? = null
    var matches: List<Match>? = null
    var pairingStrategy: String? = null
    var canRollback: Boolean? = null
    var timerId: String? = null
    while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> roundId = d_2.a.fromJson(reader, customScalarAdapters)
        1 -> roundNumber = d_2.b.fromJson(reader, customScalarAdapters)
        2 -> isFinalRound = d_2.l.fromJson(reader, customScalarAdapters)
        3 -> isPlayoff = d_2.l.fromJson(reader, customScalarAdapters)
        4 -> isCertified = d_2.l.fromJson(reader, customScalarAdapters)
        // matches uses the same composed adapter as toJson, so reading and writing agree on the
        // list shape.
        5 -> matches = d_2.a(d_2.c(MatchAdapter, true)).fromJson(reader, customScalarAdapters)
        6 -> pairingStrategy = d_2.i.fromJson(reader, customScalarAdapters)
        7 -> canRollback = d_2.l.fromJson(reader, customScalarAdapters)
        8 -> timerId = d_2.i.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // roundId, roundNumber and matches are required, and if any is absent the !! throws
    // NullPointerException. The other six stay null when absent.
    return RoundsV2(
      roundId = roundId!!,
      roundNumber = roundNumber!!,
      isFinalRound = isFinalRound,
      isPlayoff = isPlayoff,
      isCertified = isCertified,
      matches = matches!!,
      pairingStrategy = pairingStrategy,
      canRollback = canRollback,
      timerId = timerId
    )
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES, and the nullable ones are written
   * unconditionally.
   */
  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: RoundsV2) {
    writer.i1("roundId")
    d_2.a.toJson(writer, customScalarAdapters, value.roundId)

    writer.i1("roundNumber")
    d_2.b.toJson(writer, customScalarAdapters, value.roundNumber)

    writer.i1("isFinalRound")
    d_2.l.toJson(writer, customScalarAdapters, value.isFinalRound)

    writer.i1("isPlayoff")
    d_2.l.toJson(writer, customScalarAdapters, value.isPlayoff)

    writer.i1("isCertified")
    d_2.l.toJson(writer, customScalarAdapters, value.isCertified)

    writer.i1("matches")
    d_2.a(d_2.c(MatchAdapter, true)).b(writer, customScalarAdapters, value.matches)

    writer.i1("pairingStrategy")
    d_2.i.toJson(writer, customScalarAdapters, value.pairingStrategy)

    writer.i1("canRollback")
    d_2.l.toJson(writer, customScalarAdapters, value.canRollback)

    writer.i1("timerId")
    d_2.i.toJson(writer, customScalarAdapters, value.timerId)
  }
}
