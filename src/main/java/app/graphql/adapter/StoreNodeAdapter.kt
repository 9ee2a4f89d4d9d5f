package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import app.draft2.OrganizationAdapter
import app.graphql.operations.StoreByLocationQuery

/**
 * A store entry: __typename plus the organization fields that OrganizationAdapter reads from the
 * same reader.
 */
object StoreNodeAdapter : b_2<StoreByLocationQuery.Store> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: f_2, customScalarAdapters: k_2): StoreByLocationQuery.Store {
    var typename: String? = null
    while (true) {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.Y0(RESPONSE_NAMES)

      when (__typename) {
        0 -> typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    @Suppress("NAME_SHADOWING")
    val typename = typename

    // Runs after the __typename loop and before OrganizationAdapter, which continues on the same
    // reader.
    reader.k()
    val organization = OrganizationAdapter.fromJson(reader, customScalarAdapters)

    return StoreByLocationQuery.Store(
      typename = typename!!,
      organization = organization
    )
  }

  /**
   * Writes __typename, then the organization fields, matching the order in which fromJson reads
   * them.
   */
  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: StoreByLocationQuery.Store) {
    writer.i1("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.typename)

    OrganizationAdapter.toJson(writer, customScalarAdapters, value.organization)
  }
}
