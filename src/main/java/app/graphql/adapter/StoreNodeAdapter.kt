/*
 * Parses each store in the stores list of StoreByLocationQuery. __typename is read first, then the
 * reader is rewound and OrganizationAdapter reads the whole object again from its start.
 * StoresPageAdapter wraps this adapter in obj(true), and that buffering is what allows the rewind.
 * Writing puts __typename before OrganizationAdapter's fields.
 */
package app.graphql.adapter

import app.draft2.OrganizationAdapter
import app.graphql.operations.StoreByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoreNodeAdapter : Adapter<StoreByLocationQuery.Store> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByLocationQuery.Store {
    var typename: String? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.selectName(RESPONSE_NAMES)

      when (__typename) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // After the loop, the reader has moved past the fields it visited; rewind returns it to the
    // object's start for OrganizationAdapter.
    reader.rewind()
    val organization = OrganizationAdapter.fromJson(reader, customScalarAdapters)

    return StoreByLocationQuery.Store(
      __typename = typename!!,
      organization = organization
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByLocationQuery.Store) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    OrganizationAdapter.toJson(writer, customScalarAdapters, value.organization)
  }
}
