/*
 * Reads and writes the createPrivateEvent object of CreatePrivateEventMutation, which holds only a
 * required string id. CreatePrivateEventAdapter calls it through obj().nullable(), so a JSON null
 * is handled there and never reaches fromJson.
 */
package app.graphql.adapter

import app.graphql.operations.CreatePrivateEventMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PrivateEventIdAdapter : Adapter<CreatePrivateEventMutation.CreatePrivateEvent> {
  private val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePrivateEventMutation.CreatePrivateEvent {
    var id: String? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id!! throws when the object had no id, so an empty object {} fails instead of producing an
    // event with no id.
    return CreatePrivateEventMutation.CreatePrivateEvent(
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePrivateEventMutation.CreatePrivateEvent) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
