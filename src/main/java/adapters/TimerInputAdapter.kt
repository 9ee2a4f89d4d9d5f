package adapters

import app.event.query.StartPhaseInputV2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * StartPhaseInputV2 Input
 */

object TimerInputAdapter: Adapter<StartPhaseInputV2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartPhaseInputV2 {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * eventId is always written. timerId is written only when it is an Optional.Present, so any other value
     * sends no timerId key at all.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartPhaseInputV2) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        if (value.timerId is Optional.Present) {
            writer.name("timerId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.timerId)
        }
    }
}
