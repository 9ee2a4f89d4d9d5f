/*
 * Describes one GraphQL query that fetches a single event by id for the Apollo runtime. Apollo
 * calls serializeVariables to write the variables, and document and id to send the operation. It
 * calls adapter to parse the reply into Data, whose nullable event holds the typename and the
 * EventJoinV2 fragment data. Query instances compare and hash by eventId alone, while Data and
 * Event compare by all their fields.
 */
package app.graphql.operations

import app.draft2.EventJoinV2
import app.graphql.adapter.EventHolderAdapter
import app.graphql.adapter.RoundEventIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "UNCHECKED_CAST", "RedundantVisibilityModifier")
class LoadEventJoinV2Query(
    val eventId: String
) : Query<LoadEventJoinV2Query.Data> {
    /**
     * The whole query object is handed to RoundEventIdInputAdapter, which writes the variables
     * JSON into the writer.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ): Unit = RoundEventIdInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps EventHolderAdapter so that the response is read as a JSON object into Data.
     */
    override fun adapter(): Adapter<LoadEventJoinV2Query.Data> = EventHolderAdapter.obj()

    /**
     * Returns the same companion string for every instance; eventId travels only in the variables.
     */
    override fun document(): String = LoadEventJoinV2Query.Companion.query

    /**
     * Two queries with the same eventId are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadEventJoinV2Query) return false
        if (eventId != other.eventId) return false
        return true
    }

    override fun hashCode(): Int = eventId.hashCode()

    override fun id(): String = Companion.id

    override fun name(): String = Companion.name
    /**
     * A new CompiledField named data, of type Query, is built on each call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun toString(): String {
        return """LoadEventJoinV2Query(eventId=$eventId)"""
    }

    public companion object {
        val name: String = "loadEventJoinV2"

        /**
         * The ${'$'} template yields a literal dollar sign, so the text declares the non-null ID
         * variable eventId. The EventJoinV2 fragment pulls in EventFormat and TeamFields, and
         * through them EventTypeTags, Registration and Reservation.
         */
        val query: String = "query loadEventJoinV2(${'$'}eventId: ID!) { event(id: ${'$'}eventId) { __typename ...EventJoinV2 } }  fragment EventTypeTags on Tag { id tagName tag isActive }  fragment EventFormat on EventFormat { id name includesDraft includesDeckbuilding isActive supportedBrands { brandId brandName } eventTag { __typename ...EventTypeTags } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment Reservation on Registration { personaId displayName firstName lastName }  fragment TeamFields on TeamPayload { id eventId teamCode isLocked isRegistered registrations { __typename ...Registration } reservations { __typename ...Reservation } }  fragment EventJoinV2 on Event { id pairingType status isOnline createdBy requiredTeamSize eventFormat { __typename ...EventFormat } teams { __typename ...TeamFields } }"

        public val id: String = "f45a086cb912b09f27e578d4decafc865013189fbcb44ba246f2f8bf3361b86c"
    }

    public data class Data(
        val event: Event?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadEventJoinV2Query.Data) return false
            if (event != other.event) return false
            return true
        }

        /**
         * A null event hashes to 0.
         */
        override fun hashCode(): Int = event?.hashCode() ?: 0

        override fun toString(): String = """Data(event=$event)"""
    }

    public data class Event(
        val __typename: String,
        val eventJoinV2: EventJoinV2
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadEventJoinV2Query.Event) return false
            if (__typename != other.__typename) return false
            if (eventJoinV2 != other.eventJoinV2) return false
            return true
        }

        /**
         * Combines both field hashes with a multiplier of 31, so swapping values between the two
         * fields changes the result.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + eventJoinV2.hashCode()

        override fun toString(): String = """Event(__typename=${__typename}, eventJoinV2=$eventJoinV2)"""
    }
}
