/*
 * Declares the getTimer GraphQL query for one timer id. IdInputAdapter writes the id variable from
 * this object, and TimerDataAdapter, wrapped by obj(), reads the response into Data and its
 * fragment-backed Timer.
 */
package app.graphql.operations

import app.graphql.adapter.IdInputAdapter
import app.graphql.adapter.TimerDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetTimerQuery(
    val id: String
) : Query<GetTimerQuery.Data> {
  /**
   * Unlike the event queries, timer is non-null here, so a parsed Data always holds a Timer
   * wrapper.
   */
  data class Data(val timer: Timer) : Query.Data

  /**
   * The wrapper keeps __typename beside the Timer fragment's fields, the pair selected as
   * `__typename ...Timer` in DOCUMENT.
   */
  data class Timer(
      val __typename: String,
      val timer: app.draft2.Timer
  )

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      IdInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = TimerDataAdapter.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    val OPERATION_NAME: String = "getTimer"

    val OPERATION_ID: String =
        "77af40064f45b4a44e5de23e893ffba71e99bcf4b342032237ddee742ea72bd3"

    val DOCUMENT: String =
        "query getTimer(${'$'}id: ID!) { timer(id: ${'$'}id) { __typename ...Timer } }  fragment Timer on Timer { id state durationMs durationStartTime serverTime }"
  }
}
