/*
 * Converts a timer JSON object to Timer and back. id and durationMs go through the string and int
 * adapters, state goes through VisibilityAdapter, and both time fields go through AnyAdapter.
 * fromJson unwraps every local with !!, so all five fields must be present. toJson writes them in
 * RESPONSE_NAMES order with the same adapters.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import adapters.VisibilityAdapter
import app.event.query.TimerState

object TimerAdapter : Adapter<Timer> {
    /**
     * Index positions select the branches in fromJson. For example, "serverTime" at index 4 fills
     * serverTime.
     */
    val RESPONSE_NAMES = listOf<String>("id", "state", "durationMs", "durationStartTime", "serverTime")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Timer {
        var id : String? = null
        var state : TimerState? = null
        var durationMs : Int? = null
        var durationStartTime : Any? = null
        var serverTime : Any? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // VisibilityAdapter reads state here and also writes it in toJson, so both
                // directions share one encoding.
                1 -> state = VisibilityAdapter.fromJson(reader, customScalarAdapters)
                2 -> durationMs = IntAdapter.fromJson(reader, customScalarAdapters)
                // Both time fields use AnyAdapter and stay Any; no conversion happens here.
                3 -> durationStartTime = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> serverTime = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field that never appeared leaves its local null, and the unwrap below throws
        // NullPointerException.
        return Timer(
            id = id!!,
            state = state!!,
            durationMs = durationMs!!,
            durationStartTime = durationStartTime!!,
            serverTime = serverTime!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Timer
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("state")
        VisibilityAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("durationMs")
        IntAdapter.toJson(writer, customScalarAdapters, value.durationMs)
        writer.name("durationStartTime")
        // AnyAdapter writes back the value it produced on reading, so a time read as a string is
        // written as a string, and one read as a number is written as a number.
        AnyAdapter.toJson(writer, customScalarAdapters, value.durationStartTime)
        writer.name("serverTime")
        AnyAdapter.toJson(writer, customScalarAdapters, value.serverTime)
    }
}
