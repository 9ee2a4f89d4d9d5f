/*
 * Reads and writes the data payload of CreatePrivateEventMutation. Its only field,
 * createPrivateEvent, is nullable and is parsed by PrivateEventIdAdapter inside an obj() wrapper
 * that handles the object's braces.
 */
package app.graphql.adapter

import app.graphql.operations.CreatePrivateEventMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreatePrivateEventAdapter : Adapter<CreatePrivateEventMutation.Data> {
  private val RESPONSE_NAMES = listOf("createPrivateEvent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePrivateEventMutation.Data {
    var createPrivateEvent: CreatePrivateEventMutation.CreatePrivateEvent? = null
    // Each pass asks the reader for the next listed name: index 0 means createPrivateEvent, and
    // any other result ends the loop.
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        0 -> createPrivateEvent = PrivateEventIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreatePrivateEventMutation.Data(
      createPrivateEvent = createPrivateEvent
    )
  }

  /**
   * The field is written even when null, because nullable() emits JSON null in that case.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePrivateEventMutation.Data) {
    writer.name("createPrivateEvent")
    PrivateEventIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createPrivateEvent)
  }
}
