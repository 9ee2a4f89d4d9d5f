/*
 * Describes the myActiveEvents GraphQL query, which takes no arguments and returns a list of
 * events. ActiveEventsAdapter parses each event, whose data is carried through the EventMyActive
 * fragment. Because there are no variables, serializeVariables writes nothing and every instance
 * is interchangeable.
 */
package app.graphql.operations

import app.draft2.EventMyActive
import app.graphql.adapter.ActiveEventsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class MyActiveEventsQuery : Query<MyActiveEventsQuery.Data> {
  override fun id(): String = "2cbc38895b88a39bd23dcf70e59796785060a659a7fe5b0eb716607f996fd6ac"

  override fun document(): String =
    document

  override fun name(): String = "myActiveEvents"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = ActiveEventsAdapter.obj()

  /**
   * With no fields to compare, any two instances are equal. Comparing javaClass keeps this
   * consistent with hashCode, which returns the class hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == this.javaClass

  override fun hashCode(): Int = this.javaClass.hashCode()

  data class Data(
    val myActiveEvents: List<MyActiveEvent>,
  ) : Query.Data

  data class MyActiveEvent(
    val __typename: String,
    val eventMyActive: EventMyActive,
  )

  companion object {
    /**
     * The document also defines EventFormat and EventTypeTags because EventMyActive spreads
     * EventFormat, which in turn spreads EventTypeTags.
     */
    val document: String
      get() =
        "query myActiveEvents { myActiveEvents { __typename ...EventMyActive } }  fragment EventTypeTags on Tag { id tagName tag isActive }  fragment EventFormat on EventFormat { id name includesDraft includesDeckbuilding isActive supportedBrands { brandId brandName } eventTag { __typename ...EventTypeTags } }  fragment EventMyActive on Event { id title scheduledStartTime actualStartTime shortCode createdBy eventFormat { __typename ...EventFormat } }"
  }
}
