/*
 * Models one GraphQL query that searches events with a single search object and returns one page
 * of matches. The constructor property is the only variable: serializeVariables writes it through
 * AdvancedEventSearchAdapter, and adapter() reads the response through AdvancedSearchEventsAdapter
 * into Data, AdvancedSearchEvents, PageInfo and a list of Event. Organization and EventFormat each
 * pair __typename with a fragment model built from the same JSON object. The document text
 * declares the variable as $advancedEventSearch and passes it to the server argument query.
 */
package app.graphql.operations

import app.draft2.Organization2
import app.event.query.EventStatus
import app.graphql.adapter.AdvancedSearchEventsAdapter
import app.graphql.adapter.AdvancedEventSearchAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnnecessaryVariable")
data class AdvancedEventSearchQuery(
    val advancedEventSearch: `app`.`event`.`query`.AdvancedEventSearchQuery,
) : Query<AdvancedEventSearchQuery.Data> {
  /**
   * A fixed identifier string that is returned as is and is not computed from document here.
   */
  override fun id(): String = "590f020e312b47c947e0eda0a078bb5537d0f1a26d5e4b64b807df3ee3c76469"

  override fun document(): String = document

  override fun name(): String = "advancedEventSearch"
  /**
   * The root is named data and typed Query, matching the query keyword in document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AdvancedEventSearchAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so that it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<AdvancedEventSearchQuery.Data> {
    return AdvancedSearchEventsAdapter.obj()
  }

  /**
   * The timestamp fields are typed Any, so callers must cast them. Nullable fields here
   * may be absent for any event. Field order follows the events selection in document.
   */
  data class Event(
    val id: String,
    val organization: AdvancedEventSearchQuery.Organization,
    val title: String,
    val eventFormat: AdvancedEventSearchQuery.EventFormat?,
    val entryFee: AdvancedEventSearchQuery.EntryFee,
    val scheduledStartTime: Any?,
    val actualStartTime: Any?,
    val estimatedEndTime: Any?,
    val actualEndTime: Any?,
    val status: EventStatus,
    val capacity: Int?,
    val numberOfPlayers: Int?,
    val tags: List<String>,
    val description: String?,
    val latitude: Double?,
    val longitude: Double?,
    val address: String?,
  )

  /**
   * Filled from the pageInfo selection, where all three values are non-null Ints.
   */
  data class PageInfo(
    val page: Int,
    val pageSize: Int,
    val totalResults: Int,
  )

  data class AdvancedSearchEvents(
    val pageInfo: AdvancedEventSearchQuery.PageInfo,
    val hasMoreResults: Boolean?,
    val events: List<AdvancedEventSearchQuery.Event>,
  )

  data class Data(
    val advancedSearchEvents: AdvancedEventSearchQuery.AdvancedSearchEvents,
  ) : Query.Data

  /**
   * currency is typed Any, like the timestamps on Event, so callers must check or cast it before
   * use.
   */
  data class EntryFee(
    val amount: Int,
    val currency: Any,
  )

  /**
   * If the server sends null for an event's format, the whole object is null because
   * Event.eventFormat is nullable.
   */
  data class EventFormat(
    val __typename: String,
    val eventFormat: app.draft2.EventFormat,
  )

  data class Organization(
    val __typename: String,
    val organization: Organization2,
  )

  companion object Companion {
    /**
     * Because the variable is declared non-null with !, the constructor property must always hold
     * a value. The trailing fragments supply the Organization and EventFormat selections, and
     * EventFormat in turn uses EventTypeTags for its eventTag field.
     */
    val document: String = "query advancedEventSearch(\$advancedEventSearch: AdvancedEventSearchQuery!) { advancedSearchEvents(query: \$advancedEventSearch) { pageInfo { page pageSize totalResults } hasMoreResults events { id organization { __typename ...Organization } title eventFormat { __typename ...EventFormat } entryFee { amount currency } scheduledStartTime actualStartTime estimatedEndTime actualEndTime status capacity numberOfPlayers tags description latitude longitude address } } }  fragment Organization on Organization { id name latitude longitude phoneNumber isPremium postalAddress website }  fragment EventTypeTags on Tag { id tagName tag isActive }  fragment EventFormat on EventFormat { id name includesDraft includesDeckbuilding isActive supportedBrands { brandId brandName } eventTag { __typename ...EventTypeTags } }"
  }
}
