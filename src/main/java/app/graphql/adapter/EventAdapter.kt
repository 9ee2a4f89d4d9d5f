package app.graphql.adapter

import adapters.EventFormatAdapter
import app.event.query.EventStatus
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.operations.AdvancedEventSearchQuery

/**
 * Adapter for AdvancedEventSearchQuery.Event2
 * Supports both JSON reading and writing
 */
object EventAdapter : JsonAdapter<AdvancedEventSearchQuery.Event2> {
  /**
   * Each name's position in this list is the index matched by a when branch in fromJson.
   * Reordering, inserting or removing a name moves every later branch onto the wrong field.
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
   * Reads one event object. Fields may arrive in any order. Each one is held in a local and
   * checked only after the loop, so absent optional fields simply stay null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdvancedEventSearchQuery.Event2 {
    var id: String? = null
    var organization: AdvancedEventSearchQuery.OrganizationRef? = null
    var title: String? = null
    var eventFormat: AdvancedEventSearchQuery.EventFormatRef? = null
    var entryFee: AdvancedEventSearchQuery.EntryFee? = null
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
    // Loops until selectName returns an index outside 0..16, which ends the object.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // Organization and eventFormat pass true, matching adapters whose fromJson rewinds the
        // reader and reads the same object twice.
        1 -> organization = Adapters.obj(app.graphql.adapter.OrganizationTypenameAdapter,
            true).fromJson(reader, customScalarAdapters)
        2 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> eventFormat =
            Adapters.nullable(Adapters.obj(app.graphql.adapter.EventTypenameAdapter2,
            true)).fromJson(reader, customScalarAdapters)
        4 -> entryFee = Adapters.obj(app.graphql.adapter.EntryFee2Adapter,
            false).fromJson(reader, customScalarAdapters)
        // The four time fields are kept as Any? and passed through exactly as read.
        5 -> scheduledStartTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        6 -> actualStartTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        7 -> estimatedEndTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        8 -> actualEndTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        9 -> status = EventFormatAdapter.fromJson(reader, customScalarAdapters)
        10 -> capacity = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        11 -> numberOfPlayers = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // tags must be present, and its elements must be non-null strings. An empty array is
        // accepted and gives an empty list.
        12 -> tags = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
        13 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> latitude = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        15 -> longitude = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        16 -> address = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, organization, title, entryFee, status and tags are required. If any of them never
    // appeared, its !! throws NullPointerException here.
    return AdvancedEventSearchQuery.Event2(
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
    `value`: AdvancedEventSearchQuery.Event2
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  /**
   * Writes every field, nulls included, in FIELD_NAMES order. It writes only name/value pairs,
   * with no beginObject or endObject, so the object must already be open around this call.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.Event2
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.id)
    writer.name("organization")
    Adapters.obj(app.graphql.adapter.OrganizationTypenameAdapter,
        true).toJson(writer, customScalarAdapters, `value`.organization)
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.title)
    writer.name("eventFormat")
    Adapters.nullable(Adapters.obj(app.graphql.adapter.EventTypenameAdapter2,
        true)).toJson(writer, customScalarAdapters, `value`.eventFormat)
    writer.name("entryFee")
    Adapters.obj(app.graphql.adapter.EntryFee2Adapter,
        false).toJson(writer, customScalarAdapters, `value`.entryFee)
    writer.name("scheduledStartTime")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters,
        `value`.scheduledStartTime)
    writer.name("actualStartTime")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, `value`.actualStartTime)
    writer.name("estimatedEndTime")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, `value`.estimatedEndTime)
    writer.name("actualEndTime")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, `value`.actualEndTime)
    writer.name("status")
    EventFormatAdapter.writeTo(writer, customScalarAdapters, `value`.status)
    writer.name("capacity")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.capacity)
    writer.name("numberOfPlayers")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.numberOfPlayers)
    writer.name("tags")
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, `value`.tags)
    writer.name("description")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.description)
    writer.name("latitude")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, `value`.latitude)
    writer.name("longitude")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, `value`.longitude)
    writer.name("address")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.address)
  }
}
