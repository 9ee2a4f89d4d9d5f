/*
 * Describes a GraphQL query that fetches stores for a list of ids and maps the reply into Data
 * holding a list of StoresById. Apollo writes the ids as the $ids variable through
 * serializeVariables, sends the document or its id, and parses the reply with adapter(). Each
 * class compares and hashes by all of its constructor properties.
 */
package app.graphql.operations

import app.draft2.Organization2
import app.graphql.adapter.StoresByIdsAdapter
import app.graphql.adapter.IdsInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class StoresByIdsQuery(val ids: List<String>) : Query<StoresByIdsQuery.Data> {
  /**
   * Operation identifier paired with the text in document(); change both together.
   */
  override fun id(): String = "5705e551204b702b0f6868814501f951cd978ff7a93bab402eb49c7f6c749129"

  override fun document(): String = Companion.document()

  override fun name(): String = "StoresByIds"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares $ids as [ID!]!, so the list itself must be present and hold no null
    // elements; an empty list is still a valid value.
    IdsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = StoresByIdsAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoresByIdsQuery) return false
    // List equality is ordered, so the same ids given in another order make a different, unequal
    // query.
    if (ids != other.ids) return false
    return true
  }

  override fun hashCode(): Int {
    return ids.hashCode()
  }

  override fun toString(): String {
    return "StoresByIdsQuery(ids=" + ids + ")"
  }

  class Data(
    val storesByIds: List<StoresById>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (storesByIds != other.storesByIds) return false
      return true
    }

    override fun hashCode(): Int {
      // Hashing the list combines the element hashes in order, matching the ordered comparison in
      // equals.
      return storesByIds.hashCode()
    }

    override fun toString(): String {
      return "Data(storesByIds=" + storesByIds + ")"
    }
  }

  class StoresById(
    val __typename: String,
    val organization: Organization2,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StoresById) return false
      if (__typename != other.__typename) return false
      if (organization != other.organization) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Same 31-multiplier scheme as the other value classes: the __typename hash times 31 plus
      // the organization hash.
      result = 31 * result + organization.hashCode()
      return result
    }

    override fun toString(): String {
      return "StoresById(__typename=" + __typename + ", organization=" + organization + ")"
    }
  }

  companion object {
    /**
     * The Organization fragment text is the same as in StoreByLocationQuery, so both queries
     * select the same organization fields.
     */
    fun document(): String =
      "query StoresByIds(${'$'}ids: [ID!]!) { storesByIds(ids: ${'$'}ids) { __typename ...Organization } }  fragment Organization on Organization { id name latitude longitude phoneNumber isPremium postalAddress website }"
  }
}
