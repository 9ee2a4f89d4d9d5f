/*
 * Describes a GraphQL query that searches stores by location and turns the reply into typed
 * objects. A caller builds it with a StoreByLocationInput. Apollo then calls serializeVariables to
 * write that input as the $location variable, sends either document() or id(), and parses the
 * returned data through adapter() into Data. Data nests StoresByLocation, which holds a PageInfo
 * and a list of Store values. Each class here is an immutable value whose equals and hashCode
 * cover all of its constructor properties, so two instances built from equal parts compare equal.
 */
package app.graphql.operations

import app.draft2.Organization2
import app.event.query.StoreByLocationInput
import app.graphql.adapter.LocationInputAdapter
import app.graphql.adapter.StoresByLocationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class StoreByLocationQuery(val location: StoreByLocationInput) : Query<StoreByLocationQuery.Data> {
  /**
   * Fixed operation identifier that Apollo can send in place of the full text when persisted
   * queries are used; it is paired with the text in document(), so edit both together.
   */
  override fun id(): String = "3c6beffc975bb6a9ba3b263942f42886dce3f80f2b79109b147968f4b4012994"

  override fun document(): String = Companion.document()

  override fun name(): String = "storeByLocation"
  /**
   * Root field used for parsing: the reply is read as a field named data whose type is Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole operation is handed to the adapter, not just location; the document declares
    // $location as StoreByLocationInput!, so the written variables must hold a non-null value
    // under that name.
    LocationInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter as an Apollo object adapter for the nested JSON object that becomes
   * Data.
   */
  override fun adapter(): Adapter<Data> = StoresByLocationAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoreByLocationQuery) return false
    // Only location is compared because it is the sole constructor property; the document text is
    // the same for every instance.
    if (location != other.location) return false
    return true
  }

  override fun hashCode(): Int {
    return location.hashCode()
  }

  override fun toString(): String {
    return "StoreByLocationQuery(location=" + location + ")"
  }

  class Data(
    val storesByLocation: StoresByLocation,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (storesByLocation != other.storesByLocation) return false
      return true
    }

    override fun hashCode(): Int {
      return storesByLocation.hashCode()
    }

    override fun toString(): String {
      return "Data(storesByLocation=" + storesByLocation + ")"
    }
  }

  class PageInfo(
    val pageSize: Int,
    val page: Int,
    val totalResults: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (pageSize != other.pageSize) return false
      if (page != other.page) return false
      if (totalResults != other.totalResults) return false
      return true
    }

    override fun hashCode(): Int {
      var result = pageSize.hashCode()
      // Int.hashCode() is the value itself, so pageSize 10, page 2 and totalResults 35 give 10,
      // then 31*10+2 = 312, then 31*312+35 = 9707; large values wrap on overflow.
      result = 31 * result + page.hashCode()
      result = 31 * result + totalResults.hashCode()
      return result
    }

    override fun toString(): String {
      return "PageInfo(pageSize=" + pageSize + ", page=" + page + ", totalResults=" + totalResults + ")"
    }
  }

  class Store(
    val __typename: String,
    val organization: Organization2,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Store) return false
      // __typename takes part in equality, so two stores with equal organization data but
      // different reported types are not equal.
      if (__typename != other.__typename) return false
      if (organization != other.organization) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + organization.hashCode()
      return result
    }

    override fun toString(): String {
      return "Store(__typename=" + __typename + ", organization=" + organization + ")"
    }
  }

  /**
   * Search stores by location
   */
  class StoresByLocation(
    val pageInfo: PageInfo,
    val hasMoreResults: Boolean?,
    val stores: List<Store>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StoresByLocation) return false
      if (pageInfo != other.pageInfo) return false
      if (hasMoreResults != other.hasMoreResults) return false
      // List equality is element by element and in order, so the same stores in another order are
      // not equal.
      if (stores != other.stores) return false
      return true
    }

    override fun hashCode(): Int {
      var result = pageInfo.hashCode()
      // hasMoreResults may be null and then adds 0 to the hash; equals treats two nulls as equal.
      result = 31 * result + (hasMoreResults?.hashCode() ?: 0)
      result = 31 * result + stores.hashCode()
      return result
    }

    override fun toString(): String {
      return "StoresByLocation(pageInfo=" + pageInfo + ", hasMoreResults=" + hasMoreResults + ", stores=" + stores + ")"
    }
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign in the string so Kotlin does not read $location as a
     * template; the Organization fragment is defined after the query because the stores selection
     * spreads it.
     */
    fun document(): String =
      "query storeByLocation(${'$'}location: StoreByLocationInput!) { storesByLocation(input: ${'$'}location) { pageInfo { pageSize page totalResults } hasMoreResults stores { __typename ...Organization } } }  fragment Organization on Organization { id name latitude longitude phoneNumber isPremium postalAddress website }"
  }
}
