/*
 * Converts a round, RoundsV2, between JSON and the Kotlin object through Apollo's reader and
 * writer. fromJson collects each known key into a nullable local in whatever order the keys
 * arrive. It builds the object once selectName reports no further match. toJson writes every field
 * back in RESPONSE_NAMES order, with matches going through MatchAdapter as a list of buffered
 * objects.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object RoundResponseAdapter : Adapter<RoundsV2> {
  /**
   * Positions in this list are the branch numbers in fromJson's when. Reordering or inserting a
   * name means the branches must be renumbered to match, or values land in the wrong field.
   */
  val RESPONSE_NAMES: List<String> = listOf("roundId", "roundNumber", "isFinalRound", "isPlayoff", "isCertified", "matches", "pairingStrategy", "canRollback", "timerId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoundsV2 {
    var roundId: String? = null
    var roundNumber: Int? = null
    var isFinalRound: Boolean? = null
    var isPlayoff: Boolean? = null
    var isCertified: Boolean? = null
    var matches: List<RoundsV2.Match>? = null
    var pairingStrategy: String? = null
    var canRollback: Boolean? = null
    var timerId: String? = null
    while (true) {
      // Required fields use the non-null String and Int adapters. The rest use nullable adapters,
      // so an explicit JSON null is kept as null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> roundId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> roundNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> isFinalRound = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> isPlayoff = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> isCertified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> matches = MatchAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        6 -> pairingStrategy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> canRollback = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> timerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // roundId, roundNumber and matches are required: a missing key leaves the local null, and the
    // !! throws. The Boolean and String extras simply stay null.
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoundsV2) {
    writer.name("roundId")
    StringAdapter.toJson(writer, customScalarAdapters, value.roundId)

    writer.name("roundNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.roundNumber)

    writer.name("isFinalRound")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFinalRound)

    writer.name("isPlayoff")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayoff)

    writer.name("isCertified")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCertified)

    writer.name("matches")
    // Every name is written unconditionally, so null optional fields come out as JSON null rather
    // than being left out.
    MatchAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.matches)

    writer.name("pairingStrategy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pairingStrategy)

    writer.name("canRollback")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canRollback)

    writer.name("timerId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.timerId)
  }
}
