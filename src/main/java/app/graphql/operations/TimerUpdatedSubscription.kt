/*
 * Describes a GraphQL subscription that follows updates to one timer, chosen by id. Apollo writes
 * id as the $id variable and sends the document or its identifier. Each pushed event is parsed
 * into its own Data, which wraps TimerUpdated; TimerUpdated holds the Timer fragment fields as
 * timer.
 */
package app.graphql.operations

import app.draft2.Timer
import app.graphql.adapter.TimerNodeAdapter2
import app.graphql.adapter.TimerUpdatedDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class TimerUpdatedSubscription(val id: String) : Subscription<TimerUpdatedSubscription.Data> {
  /**
   * Kotlin keeps functions and properties apart, so this id(), which returns the operation
   * identifier, coexists with the id property that holds the timer id variable.
   */
  override fun id(): String = "9c78f25331a6b714027e9519449f43b0a3692fbcd9ec8acbd9d91e56f1db8bc7"

  override fun document(): String = Companion.document()

  override fun name(): String = "timerUpdated"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Subscription").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares $id as ID!, so the value written from this operation must be non-null.
    TimerNodeAdapter2.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Each event pushed on the subscription is parsed through this adapter into its own Data.
   */
  override fun adapter(): Adapter<Data> = TimerUpdatedDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimerUpdatedSubscription) return false
    // Equality uses the id property, the timer being followed, not the operation identifier from
    // id().
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "TimerUpdatedSubscription(id=" + id + ")"
  }

  class Data(
    val timerUpdated: TimerUpdated,
  ) : Subscription.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (timerUpdated != other.timerUpdated) return false
      return true
    }

    override fun hashCode(): Int {
      return timerUpdated.hashCode()
    }

    override fun toString(): String {
      return "Data(timerUpdated=" + timerUpdated + ")"
    }
  }

  class TimerUpdated(
    val __typename: String,
    val timer: Timer,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TimerUpdated) return false
      if (__typename != other.__typename) return false
      if (timer != other.timer) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Hash is the __typename hash times 31 plus the timer hash, matching the two properties
      // compared in equals.
      result = 31 * result + timer.hashCode()
      return result
    }

    override fun toString(): String {
      return "TimerUpdated(__typename=" + __typename + ", timer=" + timer + ")"
    }
  }

  companion object {
    /**
     * ${'$'} yields a literal dollar sign so $id stays a GraphQL variable rather than a Kotlin
     * template; the Timer fragment selects id, state, durationMs, durationStartTime and
     * serverTime.
     */
    fun document(): String =
      "subscription timerUpdated(${'$'}id: ID!) { timerUpdated(id: ${'$'}id) { __typename ...Timer } }  fragment Timer on Timer { id state durationMs durationStartTime serverTime }"
  }
}
