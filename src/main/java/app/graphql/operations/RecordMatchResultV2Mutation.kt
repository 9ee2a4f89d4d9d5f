package app.graphql.operations

import A3.b_2
import A3.d
import A3.k_2
import A3.t_2
import A3.w_2
import E3.g_2
import app.graphql.adapter.EventResultsAdapter
import app.graphql.adapter.RecordMatchResultAdapter

/**
 * Variables for the recordMatchResultV2 mutation. Two instances are equal only when eventId and
 * results both match.
 */
class RecordMatchResultV2Mutation(
  val eventId: String,
  val results: List<Any?>,
) : t_2<RecordMatchResultV2Mutation.Data> {
  override fun a(writer: g_2, customScalarAdapters: k_2) {
    EventResultsAdapter.writeValue(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> =
      RecordMatchResultAdapter.d()

  override fun c(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecordMatchResultV2Mutation) return false
    if (eventId != other.eventId) return false
    // List equality is positional, so the same results in a different order make two mutations
    // unequal.
    if (results != other.results) return false
    return true
  }

  override fun hashCode(): Int {
    var result = eventId.hashCode()
    // Uses the same fields as equals. Int arithmetic wraps, so a large 31 * result overflows
    // silently instead of failing.
    result = 31 * result + results.hashCode()
    return result
  }

  override fun id(): String =
      "191254b83de5f91230694c0ffa5e35919b2e0921d4ef8ec3ead95c84ca681922"

  override fun name(): String = "recordMatchResultV2"

  override fun toString(): String =
      "RecordMatchResultV2Mutation(eventId=" + eventId + ", results=" + results + ")"

  companion object {
    fun document(): String =
        "mutation recordMatchResultV2(\$eventId: ID!, \$results: [TeamResultInputV2!]!) { recordMatchResultV2(eventId: \$eventId, results: \$results) }"
  }

  class Data(
    val recordMatchResultV2: Any?,
  ) : w_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (recordMatchResultV2 != other.recordMatchResultV2) return false
      return true
    }

    override fun hashCode(): Int {
      var result = recordMatchResultV2?.hashCode() ?: 0
      return result
    }

    override fun toString(): String =
        "Data(recordMatchResultV2=" + recordMatchResultV2 + ")"
  }
}
