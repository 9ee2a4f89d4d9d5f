/*
 * Serializes a TeamResultInputV2 (match id, team id, bye flag and win/loss/draw counts) into JSON
 * object fields, and rejects decoding with IllegalStateException. toJson expects the caller to
 * have opened the object and writes the pairs in a fixed order.
 */
package adapters

import app.event.query.TeamResultInputV2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * TeamResultInputV2 Input
 */

object MatchResultAdapter: Adapter<TeamResultInputV2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamResultInputV2 {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only submitter is optional: it is written when it is an Optional.Present and otherwise
     * omitted. Every other field is non-null and always written. For example, a 2-1-0 result
     * writes wins 2, losses 1 and draws 0 alongside isBye, matchId and teamId.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamResultInputV2) {
        writer.name("matchId")
        StringAdapter.toJson(writer, customScalarAdapters, value.matchId)
        if (value.submitter is Optional.Present) {
            writer.name("submitter")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.submitter)
        }
        writer.name("isBye")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isBye)
        writer.name("wins")
        IntAdapter.toJson(writer, customScalarAdapters, value.wins)
        writer.name("losses")
        IntAdapter.toJson(writer, customScalarAdapters, value.losses)
        writer.name("draws")
        IntAdapter.toJson(writer, customScalarAdapters, value.draws)
        writer.name("teamId")
        StringAdapter.toJson(writer, customScalarAdapters, value.teamId)
    }
}
