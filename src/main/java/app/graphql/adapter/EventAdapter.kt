/*
 * Converts one event entry of the advanced event search result between JSON and
 * AdvancedEventSearchQuery.Event. fromJson reads the object's fields by name into local variables,
 * in whatever order they arrive, and builds the event only once no further recognised name is
 * found. writeTo always emits all seventeen keys in the fixed order of FIELD_NAMES. Nested
 * organization, eventFormat and entryFee values go to other adapters in this package wrapped with
 * obj(). Neither direction opens or closes this event's own object, so that is left to the caller,
 * such as an obj() wrapper.
 */
package app.graphql.adapter

import adapters.EventStatusAdapter
import app.event.query.EventStatus
import app.graphql.operations.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for AdvancedEventSearchQuery.Event
 * Supports both JSON reading and writing
 */
object EventAdapter : Adapter<AdvancedEventSearchQuery.Event> {
  /**
   * Position in this list is the branch number in fromJson's when, so inserting or reordering a
   * name silently reroutes values; for example "status" sits at index 9 and is decoded by
   * EventStatusAdapter.
   */
  private val FIELD_NAMES = listOf("id",
      "organization",
      "title",
      "eventFormat",
      "entryFee",
      "scheduledStartTime",
      "actualStartTime",
      "estimatedEndTime",
      "actualEndTime",
      "status",
      "capacity",
      "numberOfPlayers",
      "tags",
      "description",
      "latitude",
      "longitude",
      "address")

  /**
   * id, organization, title, entryFee, status and tags are force-unwrapped, so a response lacking
   * any of them throws NullPointerException, while the other eleven fields may stay null. A name
   * that appears twice keeps the value read last.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdvancedEventSearchQuery.Event {
    // Each variable starts null so that an absent field can be told apart from a decoded one when
    // the event is built.
    var id: String? = null
    var organization: AdvancedEventSearchQuery.Organization? = null
    var title: String? = null
    var eventFormat: AdvancedEventSearchQuery.EventFormat? = null
    var entryFee: AdvancedEventSearchQuery.EntryFee? = null
    // The four time fields are kept as whatever untyped value NullableAnyAdapter produces from the
    // JSON token, and they are written back through the same adapter.
    var scheduledStartTime: Any? = null
    var actualStartTime: Any? = null
    var estimatedEndTime: Any? = null
    var actualEndTime: Any? = null
    var status: EventStatus? = null
    var capacity: Int? = null
    var numberOfPlayers: Int? = null
    var tags: List<String>? = null
    var description: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null
    // selectName returns the index in FIELD_NAMES of the next recognised name; any other result
    // takes the else branch and ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the organization object, so OrganizationTypenameAdapter can read
        // __typename and then rewind to read the same object again.
        1 -> organization = app.graphql.adapter.OrganizationTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // eventFormat is the only nested object wrapped in nullable(), so a JSON null here leaves
        // it null instead of failing; it is also buffered for the same rewind reason as
        // organization.
        3 -> eventFormat =
            app.graphql.adapter.EventTypenameAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // entryFee uses obj() without buffering, unlike organization and eventFormat, and it is
        // still required when the event is built.
        4 -> entryFee = app.graphql.adapter.MoneyAmountAdapter.obj().fromJson(reader, customScalarAdapters)
        5 -> scheduledStartTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        6 -> actualStartTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        7 -> estimatedEndTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        8 -> actualEndTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        9 -> status = EventStatusAdapter.fromJson(reader, customScalarAdapters)
        10 -> capacity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        11 -> numberOfPlayers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // tags must be a JSON array of strings; an empty array gives an empty list, which passes
        // the non-null check below.
        12 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
        13 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        15 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        16 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For instance, an object carrying only the six required fields yields an event whose times,
    // capacity, player count, description, coordinates and address are all null.
    return AdvancedEventSearchQuery.Event(
      id = id!!,
      organization = organization!!,
      title = title!!,
      eventFormat = eventFormat,
      entryFee = entryFee!!,
      scheduledStartTime = scheduledStartTime,
      actualStartTime = actualStartTime,
      estimatedEndTime = estimatedEndTime,
      actualEndTime = actualEndTime,
      status = status!!,
      capacity = capacity,
      numberOfPlayers = numberOfPlayers,
      tags = tags!!,
      description = description,
      latitude = latitude,
      longitude = longitude,
      address = address
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.Event
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  /**
   * Writes each name followed by its value, using the same adapter as the matching read branch; no
   * beginObject or endObject is issued here.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.Event
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.id)
    writer.name("organization")
    app.graphql.adapter.OrganizationTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, `value`.organization)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.title)
    writer.name("eventFormat")
    // The key is written even when eventFormat is null, because nullable() then writes a JSON
    // null.
    app.graphql.adapter.EventTypenameAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, `value`.eventFormat)
    writer.name("entryFee")
    app.graphql.adapter.MoneyAmountAdapter.obj().toJson(writer, customScalarAdapters, `value`.entryFee)
    writer.name("scheduledStartTime")
    NullableAnyAdapter.toJson(writer, customScalarAdapters,
        `value`.scheduledStartTime)
    writer.name("actualStartTime")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, `value`.actualStartTime)
    writer.name("estimatedEndTime")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, `value`.estimatedEndTime)
    writer.name("actualEndTime")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, `value`.actualEndTime)
    writer.name("status")
    EventStatusAdapter.toJson(writer, customScalarAdapters, `value`.status)
    writer.name("capacity")
    NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.capacity)
    writer.name("numberOfPlayers")
    NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.numberOfPlayers)
    writer.name("tags")
    // The tags are written as a JSON array of strings, which is empty when the list is empty.
    StringAdapter.list().toJson(writer, customScalarAdapters, `value`.tags)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.description)
    writer.name("latitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, `value`.latitude)
    writer.name("longitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, `value`.longitude)
    writer.name("address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.address)
  }
}
