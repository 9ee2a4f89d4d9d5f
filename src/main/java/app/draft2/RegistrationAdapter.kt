/*
 * Converts Registration to and from JSON fields. fromJson stores each field matched by selectName
 * in a nullable local and returns a Registration when a non-matching result ends the loop. toJson
 * writes the five fields back in the same order. RegisteredPlayerAdapter calls both methods on the
 * same object that also holds __typename.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegistrationAdapter : Adapter<Registration> {
    /**
     * Positions must stay aligned with the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("id", "personaId", "displayName", "firstName", "lastName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Registration {
        var id: String? = null
        var personaId: String? = null
        var displayName: String? = null
        var firstName: String? = null
        var lastName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id is the only field checked with !!, so input without id throws
                // NullPointerException, while a missing name field simply stays null.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> personaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else ->
                    return Registration(
                        id = id!!,
                        personaId = personaId,
                        displayName = displayName,
                        firstName = firstName,
                        lastName = lastName
                    )
            }
        }
    }

    /**
     * Writes the fields without opening an object, which lets RegisteredPlayerAdapter place them
     * next to __typename in one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Registration) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("personaId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.personaId)
        writer.name("displayName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }
}
