/*
 * Reads one registration element in two passes. The first pass reads only __typename; after a
 * rewind, RegistrationAdapter reads the full field set. Both results are paired in
 * TeamFields.Registration. This only works when the reader can rewind, which the buffered
 * obj(true) wrapper in EventRegistrationAdapter provides.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegistrationWrapperAdapter : Adapter<TeamFields.Registration> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamFields.Registration {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again so the registration fields are parsed from the start
    reader.rewind()
    // This second pass sees every key again, including __typename.
    val registration = RegistrationAdapter.fromJson(reader, customScalarAdapters)
    return TeamFields.Registration(
      __typename = __typename!!,
      registration = registration
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamFields.Registration) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No braces are written here: the caller's obj wrapper opens and closes the object, so these
    // fields share one object with __typename.
    RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
  }

  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
