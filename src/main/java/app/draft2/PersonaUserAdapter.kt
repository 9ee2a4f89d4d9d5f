/*
 * Converts persona JSON to PersonaUser and back. personaId is required and the three name fields
 * are optional. fromJson collects values in nullable locals while selectName matches names against
 * RESPONSE_NAMES, then builds the object once the loop ends. toJson writes the same four names in
 * list order and emits JSON null for absent names.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonaUserAdapter : Adapter<PersonaUser> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaUser {
    var personaId: String? = null
    var displayName: String? = null
    var firstName: String? = null
    var lastName: String? = null

    // Branch numbers are RESPONSE_NAMES positions, so reordering that list without reordering the
    // branches would put values into the wrong fields. Any unlisted result ends the loop.
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> personaId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Only personaId is checked, and !! throws NullPointerException if it is missing.
    return PersonaUser(
        personaId = personaId!!,
        displayName = displayName,
        firstName = firstName,
        lastName = lastName
    )
  }

  /**
   * This writes names and values into an object the caller has already opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonaUser) {
    writer.name("personaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.personaId)
    writer.name("displayName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
  }

  /**
   * The order here must match the branch numbers in fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "personaId",
    "displayName",
    "firstName",
    "lastName"
  )
}
