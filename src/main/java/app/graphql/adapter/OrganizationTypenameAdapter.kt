package app.graphql.adapter

import app.draft2.OrganizationAdapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonAdapter
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.operations.AdvancedEventSearchQuery

object OrganizationTypenameAdapter : JsonAdapter<AdvancedEventSearchQuery.OrganizationRef> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Reads __typename, then rewinds so that OrganizationAdapter reads the same object from the
   * beginning. An absent __typename throws at typename!!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdvancedEventSearchQuery.OrganizationRef {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required because the loop above has already advanced past __typename.
    reader.rewind()
    val organization = OrganizationAdapter.fromJson(reader, customScalarAdapters)
    return AdvancedEventSearchQuery.OrganizationRef(
      typename!!,
      organization
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.OrganizationRef
  ) {
    writeTo(writer, customScalarAdapters, `value`)
  }

  /**
   * __typename is written first, and the organization fields follow in the same object.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdvancedEventSearchQuery.OrganizationRef
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
    OrganizationAdapter.toJson(writer, customScalarAdapters, `value`.organization)
  }
}
