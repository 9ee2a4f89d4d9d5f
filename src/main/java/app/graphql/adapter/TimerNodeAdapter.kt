/*
 * Reads and writes the timer object, which is its __typename plus the fragment type
 * app.draft2.Timer. fromJson records __typename and rewinds the reader, which obj(true) in
 * TimerDataAdapter makes rewindable. It then gives the full object to app.draft2.TimerAdapter. The
 * fragment type is written fully qualified because GetTimerQuery.Timer shares the simple name
 * Timer.
 */
package app.graphql.adapter

import app.graphql.operations.GetTimerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimerNodeAdapter : Adapter<GetTimerQuery.Timer> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTimerQuery.Timer {
        var _typename: String? = null
        var __timer: app.draft2.Timer? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment is read from the start of the same object again
        reader.rewind()

        __timer = app.draft2.TimerAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException.
        return GetTimerQuery.Timer(__typename = _typename!!, timer = __timer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTimerQuery.Timer) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields follow __typename inside the same object.
        app.draft2.TimerAdapter.toJson(writer, customScalarAdapters, value.timer)

    }
}
