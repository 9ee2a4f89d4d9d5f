/*
 * Converts the data of TimerUpdatedSubscription, holding one required timerUpdated object, between
 * JSON and TimerUpdatedSubscription.Data. The object's contents are handled by TimerResultAdapter,
 * wrapped by obj(true) in both directions, and fromJson refuses to build Data when the field is
 * missing.
 */
package app.graphql.adapter

import app.graphql.operations.TimerUpdatedSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object TimerUpdatedDataAdapter : Adapter<TimerUpdatedSubscription.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TimerUpdatedSubscription.Data {
        var _timerUpdated: TimerUpdatedSubscription.TimerUpdated? = null
        while (true) {
            // obj(true) buffers the timerUpdated object before TimerResultAdapter reads it, which
            // is what lets TimerResultAdapter call rewind() on the reader.
            when (reader.selectName(RESPONSE_NAMES)) {
                // TimerResultAdapter is wrapped by obj(true) both here and in toJson. Change
                // both together so written output reads back.
                0 -> _timerUpdated = TimerResultAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters) as TimerUpdatedSubscription.TimerUpdated

                else -> break
            }
        }

        // The loop leaves _timerUpdated null when the field is absent, and check then throws
        // IllegalStateException instead of returning Data.
        check(_timerUpdated != null)
        return TimerUpdatedSubscription.Data(
            timerUpdated = _timerUpdated
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TimerUpdatedSubscription.Data
    ) {
        writer.name("timerUpdated")
        TimerResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.timerUpdated)
    }

    private val RESPONSE_NAMES = listOf("timerUpdated")
}
