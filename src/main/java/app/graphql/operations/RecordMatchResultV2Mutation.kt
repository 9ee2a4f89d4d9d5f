/*
 * Builds the request that records match results for an event and holds its typed reply. Apollo
 * gets three things from it: the variable JSON through serializeVariables, the query text through
 * document(), and the reply parser through adapter(). EventResultsAdapter writes $eventId and
 * $results from this object's two properties. The mutation selects one field with no subselection,
 * so Data keeps the reply as an untyped value.
 */
package app.graphql.operations

import app.event.query.TeamResultInputV2
import app.graphql.adapter.EventResultsAdapter
import app.graphql.adapter.RecordMatchResultAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class RecordMatchResultV2Mutation(
  val eventId: String,
  val results: List<TeamResultInputV2>,
) : Mutation<RecordMatchResultV2Mutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EventResultsAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      RecordMatchResultAdapter.obj()

  override fun document(): String = Companion.document()

  /**
   * Two requests are equal when eventId and results are equal. The results comparison is List
   * equality, so both element order and each element's own equals count.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecordMatchResultV2Mutation) return false
    if (eventId != other.eventId) return false
    if (results != other.results) return false
    return true
  }

  /**
   * Combines the two field hashes with the multiplier 31, which keeps hashCode consistent with
   * equals. For example, hashes 2 and 5 give 31*2+5 = 67.
   */
  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + results.hashCode()
    return result
  }

  /**
   * A fixed string that does not depend on eventId or results, so every instance reports the same
   * id.
   */
  override fun id(): String =
      "191254b83de5f91230694c0ffa5e35919b2e0921d4ef8ec3ead95c84ca681922"

  override fun name(): String = "recordMatchResultV2"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun toString(): String =
      "RecordMatchResultV2Mutation(eventId=" + eventId + ", results=" + results + ")"

  companion object {
    fun document(): String =
        "mutation recordMatchResultV2(\$eventId: ID!, \$results: [TeamResultInputV2!]!) { recordMatchResultV2(eventId: \$eventId, results: \$results) }"
  }

  /**
   * The field is typed Any? because the document asks for recordMatchResultV2 without selecting
   * any subfields.
   */
  class Data(
    val recordMatchResultV2: Any?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (recordMatchResultV2 != other.recordMatchResultV2) return false
      return true
    }

    override fun hashCode(): Int {
      // A null reply value hashes to 0, so two Data objects holding null are equal and hash the
      // same.
      var result = recordMatchResultV2?.hashCode() ?: 0
      return result
    }

    override fun toString(): String =
        "Data(recordMatchResultV2=" + recordMatchResultV2 + ")"
  }
}
