/*
 * Converts GetTimerQuery.Data, which holds one required timer object, by delegating that object to
 * TimerNodeAdapter. obj(true) buffers the timer object so TimerNodeAdapter can rewind it and read
 * the Timer fragment.
 */
package app.graphql.adapter

import app.graphql.operations.GetTimerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object TimerDataAdapter : Adapter<GetTimerQuery.Data> {
    private val RESPONSE_NAMES = listOf("timer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTimerQuery.Data {
        var _timer: GetTimerQuery.Timer? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _timer = app.graphql.adapter.TimerNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing timer key leaves _timer null, so the !! throws NullPointerException.
        return GetTimerQuery.Data(timer = _timer!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTimerQuery.Data) {
        writer.name("timer")
        // obj(true) writes the braces around what TimerNodeAdapter emits.
        app.graphql.adapter.TimerNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.timer)

    }
}
