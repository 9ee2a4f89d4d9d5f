/*
 * Reads and writes the organization object of an advanced event search result as its __typename
 * plus the value OrganizationAdapter decodes from the same object. fromJson first scans only for
 * __typename, then rewinds and hands the whole object to OrganizationAdapter. writeTo writes
 * __typename and lets OrganizationAdapter continue on the same writer.
 */
package app.graphql.adapter

import app.draft2.OrganizationAdapter
import app.graphql.operations.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrganizationTypenameAdapter : Adapter<AdvancedEventSearchQuery.Organization> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdvancedEventSearchQuery.Organization {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding replays the object from its first field, which depends on EventAdapter wrapping
    // this adapter in obj(true) so the object is buffered.
    reader.rewind()
    val organization = OrganizationAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the force-unwrap throw NullPointerException.
    return AdvancedEventSearchQuery.Organization(
      typename!!,
      organization
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.Organization
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.Organization
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    // OrganizationAdapter writes into the same object that already holds __typename.
    OrganizationAdapter.toJson(writer, customScalarAdapters, `value`.organization)
  }
}
