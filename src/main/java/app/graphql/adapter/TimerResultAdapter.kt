/*
 * Reads and writes the timerUpdated payload of TimerUpdatedSubscription: a __typename string plus
 * fields parsed by TimerAdapter. fromJson finds the typename, rewinds the reader, and then lets
 * TimerAdapter read the same object. toJson writes __typename and then TimerAdapter's fields into
 * one object.
 */
package app.graphql.adapter

import app.draft2.TimerAdapter
import app.graphql.operations.TimerUpdatedSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimerResultAdapter : Adapter<TimerUpdatedSubscription.TimerUpdated> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TimerUpdatedSubscription.TimerUpdated {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is listed, so any other selectName result ends the loop, and
                // typename stays null when the field is missing.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind() sits between the typename loop and TimerAdapter's read of the same reader. Keep this
        // order.
        reader.rewind()
        // rewind() returned the reader to the start of the current object. TimerAdapter can
        // therefore read every field, not just those after __typename.
        val timer = TimerAdapter.fromJson(reader, customScalarAdapters)

        // The typename check comes after TimerAdapter has parsed. A payload without __typename
        // throws IllegalStateException here.
        check(typename != null)
        return TimerUpdatedSubscription.TimerUpdated(
            __typename = typename,
            timer = timer,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TimerUpdatedSubscription.TimerUpdated
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TimerAdapter.toJson(writer, customScalarAdapters, value.timer)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
